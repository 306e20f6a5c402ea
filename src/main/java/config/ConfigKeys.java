package config;

/**
 * Keys of the values that ConfigStore keeps.
 */
public final class ConfigKeys {
    public static final String BID = "bid";

    private ConfigKeys() {
    }
}
