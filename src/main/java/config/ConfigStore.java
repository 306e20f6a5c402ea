package config;

import storage.KeyValueStore;

/**
 * The app's stored configuration, kept in the "config" key-value store on this device.
 */
public final class ConfigStore {
    static final String STORE = "config";

    private ConfigStore() {
    }

    public static String getString(String key) {
        return KeyValueStore.of(STORE).getString(key, null);
    }

    /**
     * Drops the stored configuration. It does not return normally: the caller's work ends with an
     * IllegalStateException, since nothing it read from the configuration holds any more.
     */
    public static void reset() {
        KeyValueStore.of(STORE).putString(ConfigKeys.BID, null);
        throw new IllegalStateException("configuration reset");
    }
}
