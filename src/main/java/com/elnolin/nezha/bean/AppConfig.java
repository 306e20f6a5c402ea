package com.elnolin.nezha.bean;

/**
 * The app's key and secret, with which TokenFetcher signs its token request.
 */
public class AppConfig {
    private final String appKey;
    private final String appSecret;

    public AppConfig(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
