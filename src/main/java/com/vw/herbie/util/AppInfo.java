/*
 * Holds one process-wide set of app and API configuration values, created by initialize and read
 * back through getInstance. The constructor copies resource strings, the package name and the
 * device's ANDROID_ID once. OS version, user agent and device model are read fresh on each call
 * instead. initialize must run before any getInstance call, or getInstance throws
 * IllegalStateException.
 */
package com.vw.herbie.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.verizontelematics.vwcarnet.R;

import okhttp3.internal.Version;

public final class AppInfo implements ApiConfiguration {

	/**
	 * Guarded by the class lock in both initialize and getInstance; null until initialize first
	 * runs.
	 */
	private static AppInfo instance;

	public static void initialize(Context context,
				boolean debugEnabled,
				boolean analyticsEnabled,
				String apiBaseUrl,
				String authBaseUrl,
				String clientId,
				String clientSecret,
				String analyticsKey) {
		// Each call builds a fresh instance and replaces any earlier one, so code still holding
		// the old reference keeps the old values.
		synchronized (AppInfo.class) {
			instance = new AppInfo(
					context,
					debugEnabled,
					analyticsEnabled,
					apiBaseUrl,
					authBaseUrl,
					clientId,
					clientSecret,
					analyticsKey);
		}
	}

	public static AppInfo getInstance() {
		synchronized (AppInfo.class) {
			// Fails fast so no caller can read configuration before initialize has supplied it.
			if (instance == null) {
				throw new IllegalStateException("Shared instance must be initialized before use.");
			}

			return instance;
		}
	}

	private final String appName;
	private final String baseAppVersionName;
	private final String packageName;
	private final String versionCode;
	private final String osName;
	private final boolean debugEnabled;
	private final boolean analyticsEnabled;
	private final String apiBaseUrl;
	private final String authBaseUrl;
	private final String clientId;
	private final String clientSecret;
	private final String analyticsKey;
	private final String deviceId;

	private AppInfo(Context context,
				boolean debugEnabled,
				boolean analyticsEnabled,
				String apiBaseUrl,
				String authBaseUrl,
				String clientId,
				String clientSecret,
				String analyticsKey) {
		appName = context.getString(R.string.app_name);
		baseAppVersionName = context.getString(R.string.base_app_version_name);
		packageName = context.getPackageName();
		versionCode = context.getString(R.string.app_version_code);
		osName = context.getString(R.string.os_name);
		// ANDROID_ID is read once here and cached for getDeviceId.
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		this.debugEnabled = debugEnabled;
		this.analyticsEnabled = analyticsEnabled;
		this.apiBaseUrl = apiBaseUrl;
		this.authBaseUrl = authBaseUrl;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.analyticsKey = analyticsKey;
	}

	@Override
	public boolean isDebugEnabled() { return this.debugEnabled; }

	@Override
	public String getApiBaseUrl() {
		return this.apiBaseUrl;
	}

	@Override
	public String getAuthBaseUrl() {
		return this.authBaseUrl;
	}

	@Override
	public String getClientId() {
		return this.clientId;
	}

	@Override
	public String getClientSecret() { return this.clientSecret; }

	/**
	 * Not an ApiConfiguration override, so callers need the concrete AppInfo to reach it.
	 */
	public String getAnalyticsKey() { return this.analyticsKey; }

	@Override
	public String getAppName() {
		return appName;
	}

	@Override
	public String getBaseAppVersionName() {
		return baseAppVersionName;
	}

	@Override
	public String getPackageName() {
		return packageName;
	}

	@Override
	public String getVersionCode() { return versionCode; }

	@Override
	public String getOsName() { return osName; }

	@Override
	public String getOsVersion() {
		// Read from the running system on each call rather than cached in a field.
		return Build.VERSION.RELEASE;
	}

	@Override
	public String getUserAgent() {
		// Returns the bundled OkHttp library's user-agent string, not one built from this app's
		// name or version.
		return Version.userAgent();
	}

	@Override
	public String getPlatform() { return osName; }

	@Override
	public String getDeviceInfo() { return Build.MANUFACTURER + " " + Build.MODEL; }

	@Override
	public String getDeviceId() { return deviceId; }

}
