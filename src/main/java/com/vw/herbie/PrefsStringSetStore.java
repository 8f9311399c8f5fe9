/*
 * Keeps one process-wide set of strings under a single SharedPreferences key. The preferences are
 * opened with EncryptedPrefs when it can be built and with the app's default preferences
 * otherwise. init must run before getInstance, and only the first init's name is used. add
 * rewrites the whole set, and contains reads it fresh on each call.
 */
package com.vw.herbie;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.secureprefs.EncryptedPrefs;

import java.util.HashSet;
import java.util.Set;

public final class PrefsStringSetStore implements StringSetStore {

    private static PrefsStringSetStore instance;

    public static PrefsStringSetStore init(final Context context, final String name) {
        synchronized (PrefsStringSetStore.class) {
            if (instance == null) {
                instance = new PrefsStringSetStore(context, name);
            }
        }

        return instance;
    }

    public static PrefsStringSetStore getInstance() {
        synchronized (PrefsStringSetStore.class) {
            if (instance == null) {
                throw new IllegalStateException("Must call init before calling getSharedInstance.");
            }
        }

        return instance;
    }

    /**
     * Returns the ANDROID_ID followed by the first install time in milliseconds, or the ANDROID_ID
     * alone if the package lookup fails.
     */
    private static String getDeviceId(final Context context) {
        String firstInstallTime = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = Long.toString(packageInfo.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to an empty install time
        }

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        return androidId + firstInstallTime;
    }

    private static final String KEY_IDS = "d73f469e-37a2-3628-93b6-6ca9ff0d24dd";

    private final SharedPreferences preferences;

    private PrefsStringSetStore(final Context context, final String name) {
        SharedPreferences prefs;
        try {
            prefs = new EncryptedPrefs(context, getDeviceId(context), name);
        } catch (final IllegalStateException e) {
            // Used when the EncryptedPrefs constructor throws IllegalStateException.
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }

        preferences = prefs;
    }

    @Override
    public boolean contains(final String id) {
        // Returns false for any id while nothing has been stored yet.
        return getIdSet().contains(id);
    }

    @Override
    public void add(final String id) {
        // copy, since the set returned by SharedPreferences must not be modified
        final Set<String> ids = new HashSet<>(getIdSet());
        // Adding an id that is already present leaves the set unchanged, but the set is still
        // written back.
        ids.add(id);

        preferences.edit().putStringSet(KEY_IDS, ids).apply();
    }

    /**
     * Gives a new empty set when the key is absent, never null.
     */
    private Set<String> getIdSet() {
        final Set<String> oldIds = new HashSet<>();
        return preferences.getStringSet(KEY_IDS, oldIds);
    }
}
