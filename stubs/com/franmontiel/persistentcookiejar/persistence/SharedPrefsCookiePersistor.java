/*
 * Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor
 * (com.github.franmontiel:PersistentCookieJar). The library is published only on JitPack, which is
 * not served here. PrefsSessionStore builds it on a SharedPreferences file of its own
 * (name + "-cookies"), so that is the only constructor; cookies are written to that file as JSON
 * text, one preference entry per cookie.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor implements CookiePersistor {

    private static final String FIELD_NAME = "name";
    private static final String FIELD_VALUE = "value";
    private static final String FIELD_EXPIRES_AT = "expiresAt";
    private static final String FIELD_DOMAIN = "domain";
    private static final String FIELD_PATH = "path";
    private static final String FIELD_SECURE = "secure";
    private static final String FIELD_HTTP_ONLY = "httpOnly";
    private static final String FIELD_HOST_ONLY = "hostOnly";
    private static final String FIELD_PERSISTENT = "persistent";

    private final SharedPreferences preferences;

    /**
     * Only this constructor; the library also has one taking a Context, which opens its own
     * preferences file.
     */
    public SharedPrefsCookiePersistor(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object stored = entry.getValue();
            if (!(stored instanceof String)) {
                continue;
            }
            Cookie cookie = decode((String) stored);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(keyOf(cookie), encode(cookie));
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        if (cookies.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(keyOf(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }

    /** One entry per cookie identity, so saving a newer cookie overwrites the older one. */
    private static String keyOf(Cookie cookie) {
        return (cookie.hostOnly() ? "host:" : "domain:") + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    private static String encode(Cookie cookie) {
        try {
            // The library stores each cookie as Java-serialized bytes written as a hex string, not
            // as JSON, so neither format can read the other's entries.
            JSONObject json = new JSONObject();
            json.put(FIELD_NAME, cookie.name());
            json.put(FIELD_VALUE, cookie.value());
            json.put(FIELD_EXPIRES_AT, cookie.expiresAt());
            json.put(FIELD_DOMAIN, cookie.domain());
            json.put(FIELD_PATH, cookie.path());
            json.put(FIELD_SECURE, cookie.secure());
            json.put(FIELD_HTTP_ONLY, cookie.httpOnly());
            json.put(FIELD_HOST_ONLY, cookie.hostOnly());
            json.put(FIELD_PERSISTENT, cookie.persistent());
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot encode cookie " + cookie.name(), e);
        }
    }

    /** Returns null for an entry that cannot be read back (it is then simply not loaded). */
    private static Cookie decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            Cookie.Builder builder = new Cookie.Builder()
                    .name(json.getString(FIELD_NAME))
                    .value(json.getString(FIELD_VALUE))
                    .path(json.getString(FIELD_PATH));
            String domain = json.getString(FIELD_DOMAIN);
            if (json.optBoolean(FIELD_HOST_ONLY, false)) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            // Only a persistent cookie carries an expiry; setting one on the builder makes the
            // rebuilt cookie persistent, so a session cookie is rebuilt without it.
            if (json.optBoolean(FIELD_PERSISTENT, true)) {
                builder.expiresAt(json.getLong(FIELD_EXPIRES_AT));
            }
            if (json.optBoolean(FIELD_SECURE, false)) {
                builder.secure();
            }
            if (json.optBoolean(FIELD_HTTP_ONLY, false)) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
