/*
 * Read-only settings for the networking layer: base URLs, client credentials, app, OS and device
 * identity, and a debug flag, each a no-argument getter.
 */
package com.vw.herbie.util;

/**
 * Build strings and API settings that the networking layer reads; AppInfo holds them.
 */
public interface ApiConfiguration {
    boolean isDebugEnabled();
    String getApiBaseUrl();
    String getAuthBaseUrl();
    String getClientId();
    String getClientSecret();
    String getAppName();
    String getBaseAppVersionName();
    String getPackageName();
    String getVersionCode();
    String getOsName();
    String getOsVersion();
    String getUserAgent();
    String getPlatform();
    String getDeviceInfo();
    String getDeviceId();
}
