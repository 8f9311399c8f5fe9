/*
 * Keeps one process-wide store of session data in SharedPreferences. Auth events, operations
 * events and fingerprint-login data are saved as Gson JSON strings, flags as booleans, ids as a
 * string set and the location as two strings. init must run before getInstance, and the first init
 * call fixes the preferences name. Reads that fail to parse return null, and for the two events
 * they also remove the stored value. A separate cookie jar keeps HTTP cookies in its own
 * preferences file, and clear empties it together with the session keys.
 */
package com.vw.herbie;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.secureprefs.EncryptedPrefs;
import com.vw.herbie.data.api.GsonProvider;
import com.vw.herbie.data.api.models.login.VehiclesUsingFingerprintLogin;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.OperationsEvent;

import java.util.HashSet;
import java.util.Set;

import okhttp3.CookieJar;

public final class PrefsSessionStore implements SessionStore {

    /**
     * Shared singleton, assigned only inside init while holding the class lock.
     */
    private static PrefsSessionStore instance;

    /**
     * Builds the store on the first call and returns that same store after that, ignoring later
     * arguments: init(ctx, "a") then init(ctx, "b") both return the store built with "a".
     */
    public static PrefsSessionStore init(final Context context, final String name) {
        synchronized (PrefsSessionStore.class) {
            if (instance == null) {
                instance = new PrefsSessionStore(context, name);
            }
        }

        return instance;
    }

    /**
     * Throws IllegalStateException until init has run at least once.
     */
    public static PrefsSessionStore getInstance() {
        synchronized (PrefsSessionStore.class) {
            if (instance == null) {
                throw new IllegalStateException("Must call init before calling getSharedInstance.");
            }
        }

        return instance;
    }

    /**
     * Appends the app's first install time, in milliseconds as decimal text, to the ANDROID_ID
     * setting.
     */
    private static String getDeviceId(final Context context) {
        String firstInstallTime;

        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = Long.toString(packageInfo.firstInstallTime);
        } catch (final PackageManager.NameNotFoundException e) {
            // If the package lookup fails, only the ANDROID_ID is returned.
            firstInstallTime = "";
        }

        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        return androidId + firstInstallTime;
    }

    private static final String KEY_IDS = "21a71d10-8f29-11e6-bdf4-0800200c9a66";
    private static final String KEY_ONBOARDING_DONE = "cacd7c08-8749-4093-a00b-b7a0b301cb17";

    private static final String KEY_AUTH_EVENT = "c9c27c57-dbfb-46fb-9112-981e6f3122f9";
    private static final String KEY_OPERATIONS_EVENT = "231cfde3-ee6b-438d-b1dd-d41aa435a7b7";
    private static final String KEY_OPT_IN = "c6520b21-721e-0597-57c7-84c95b9de65f";

    private static final String KEY_LOCATION_LAT = "ebc39998-9a5d-d412-6417-99c8bbea1200";
    private static final String KEY_LOCATION_LON = "13b10dd6-d2aa-3651-6f84-a1ed1733fc12";

    private static final String KEY_BIOMETRIC_ENABLED = "68ff3446-4c91-11e8-842f-0ed5f89f718b";
    private static final String KEY_FINGERPRINT_LOGIN = "0ab42662-53ad-11e8-9c2d-fa7ae01bbebc";

    private final SharedPreferences preferences;
    private final ClearableCookieJar cookieJar;

    private PrefsSessionStore(final Context context, final String name) {
        SharedPreferences prefs;
        try {
            // The device id and name are passed to EncryptedPrefs, whose constructor may throw
            // IllegalStateException.
            prefs = new EncryptedPrefs(context, getDeviceId(context), name);
        } catch (final IllegalStateException e) {
            // Falls back to the app's default SharedPreferences when EncryptedPrefs cannot be
            // built.
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        preferences = prefs;

        // Cookies are kept in memory by SetCookieCache and written to a private file named name +
        // "-cookies", e.g. "session-cookies".
        cookieJar = new AppCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(context.getSharedPreferences(name + "-cookies", Context.MODE_PRIVATE)));
    }

    @Override
    public void clear() {
        // Removes every key in the session preferences before clearing the cookies; apply writes
        // in the background.
        preferences.edit().clear().apply();

        cookieJar.clear();
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    @Override
    public void setAuthEvent(final AuthEvent authEvent) {
        final String toSet = GsonProvider.getGson().toJson(authEvent);

        // Replaces any earlier event with one JSON string.
        preferences.edit().putString(KEY_AUTH_EVENT, toSet).apply();
    }

    @Override
    public AuthEvent getAuthEvent() {
        // When nothing is stored, the string is null and Gson's fromJson returns null, so a
        // missing event gives null without an exception.
        final String stored = preferences.getString(KEY_AUTH_EVENT, null);
        AuthEvent authEvent;
        try {
            authEvent = GsonProvider.getGson().fromJson(stored, AuthEvent.class);
        } catch (final Exception e) {
            // An unparseable auth event also removes the operations event, so the next read of
            // either finds nothing and returns null.
            authEvent = null;
            clearAuthEvent();
            clearOperationsEvent();
        }
        return authEvent;
    }

    @Override
    public void setOperationsEvent(final OperationsEvent event) {
        // Saves what removeTransientOperations returns, not the event passed in; a null event
        // throws NullPointerException here.
        final OperationsEvent toSave = event.removeTransientOperations();
        final String toSet = GsonProvider.getGson().toJson(toSave);

        preferences.edit().putString(KEY_OPERATIONS_EVENT, toSet).apply();
    }

    @Override
    public OperationsEvent getOperationsEvent() {
        final String stored = preferences.getString(KEY_OPERATIONS_EVENT, null);
        OperationsEvent event;

        try {
            event = GsonProvider.getGson().fromJson(stored, OperationsEvent.class);
        } catch (final Exception e) {
            // A corrupt operations event is removed alone, and the auth event stays.
            event = null;
            clearOperationsEvent();
        }

        return event;
    }

    @Override
    public void addId(final String id) {
        // copy, since the set returned by SharedPreferences must not be modified
        final Set<String> ids = new HashSet<>(getIdSet());
        ids.add(id);

        preferences.edit().putStringSet(KEY_IDS, ids).apply();
    }

    @Override
    public boolean containsId(final String id) {
        return getIdSet().contains(id);
    }

    @Override
    public void setOnboardingDone() {
        preferences.edit().putBoolean(KEY_ONBOARDING_DONE, true).apply();
    }

    @Override
    public boolean isOnboardingDone() {
        return preferences.getBoolean(KEY_ONBOARDING_DONE, false);
    }

    @Override
    public void setOptIn(final boolean optedIn) {
        preferences.edit().putBoolean(KEY_OPT_IN, optedIn).apply();
    }

    @Override
    public boolean isOptIn() {
        return preferences.getBoolean(KEY_OPT_IN, false);
    }

    @Override
    public void setLocation(final Location location) {
        // Each coordinate is stored by its own apply call as the text of the double, e.g. 48.1
        // becomes "48.1", which Double.valueOf reads back as 48.1.
        preferences.edit().putString(KEY_LOCATION_LAT, String.valueOf(location.getLatitude())).apply();
        preferences.edit().putString(KEY_LOCATION_LON, String.valueOf(location.getLongitude())).apply();
    }

    @Override
    public Location getLocation() {
        final String lat = preferences.getString(KEY_LOCATION_LAT, null);
        final String lon = preferences.getString(KEY_LOCATION_LON, null);
        // Returns a location only when both coordinates are stored; if only one is stored, the
        // result is null.
        if (lat != null && lon != null) {
            return new Location(Double.valueOf(lat), Double.valueOf(lon));
        }
        return null;
    }

    @Override
    public void clearLocation() {
        preferences.edit().remove(KEY_LOCATION_LAT).apply();
        preferences.edit().remove(KEY_LOCATION_LON).apply();
    }

    /**
     * Returns the stored set, or a new empty set when the key is absent, so callers never get
     * null.
     */
    private Set<String> getIdSet() {
        final Set<String> oldIds = new HashSet<>();
        return preferences.getStringSet(KEY_IDS, oldIds);
    }

    @Override
    public void setBiometricEnabled(final boolean enabled) {
        preferences.edit().putBoolean(KEY_BIOMETRIC_ENABLED, enabled).apply();
    }

    @Override
    public boolean isBiometricEnabled() {
        return preferences.getBoolean(KEY_BIOMETRIC_ENABLED, false);
    }

    @Override
    public void setFingerprintLogin(final VehiclesUsingFingerprintLogin fingerprintLogin) {
        final String toSet = GsonProvider.getGson().toJson(fingerprintLogin);
        preferences.edit().putString(KEY_FINGERPRINT_LOGIN, toSet).apply();
    }

    @Override
    public void clearFingerprintLogin() {
        preferences.edit().remove(KEY_FINGERPRINT_LOGIN).apply();
    }

    @Override
    public VehiclesUsingFingerprintLogin getFingerprintLogin() {
        final String stored = preferences.getString(KEY_FINGERPRINT_LOGIN, null);
        VehiclesUsingFingerprintLogin fingerprintLogin;

        try {
            fingerprintLogin = GsonProvider.getGson().fromJson(stored, VehiclesUsingFingerprintLogin.class);
        } catch (final Exception e) {
            // Unlike the event getters, a parse failure here only returns null and keeps the
            // stored string.
            fingerprintLogin = null;
        }

        return fingerprintLogin;
    }

    /**
     * Called only from the failed-parse path of getAuthEvent.
     */
    private void clearAuthEvent() {
        preferences.edit().remove(KEY_AUTH_EVENT).apply();
    }

    private void clearOperationsEvent() {
        preferences.edit().remove(KEY_OPERATIONS_EVENT).apply();
    }
}
