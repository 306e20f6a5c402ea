package config;

/**
 * Settings of the channel a request came on; requests here carry none (see BaseResult).
 */
public class ChannelConfig {
}
