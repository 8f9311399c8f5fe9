/*
 * Stand-in for PersistentCookieJar's SetCookieCache (com.github.franmontiel:PersistentCookieJar).
 * The library is published only on JitPack, which is not served here. Written from what the app's
 * callers need (PrefsSessionStore creates it, AppCookieJar adds, iterates, removes and clears).
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Cookie cache that holds at most one cookie per identity (name, domain, path and host-only flag),
 * the way a browser does: a newer cookie with the same identity replaces the older one.
 */
public class SetCookieCache implements CookieCache {

    private final Map<CookieIdentity, Cookie> cookies = new LinkedHashMap<>();

    public SetCookieCache() {
    }

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(new CookieIdentity(cookie), cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        // The map's value iterator supports remove(), which drops the entry from the cache.
        return cookies.values().iterator();
    }

    /** The fields that tell two cookies apart; value, expiry and flags may change in a replacement. */
    private static final class CookieIdentity {
        private final String name;
        private final String domain;
        private final String path;
        private final boolean hostOnly;

        CookieIdentity(Cookie cookie) {
            this.name = cookie.name();
            this.domain = cookie.domain();
            this.path = cookie.path();
            this.hostOnly = cookie.hostOnly();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CookieIdentity)) {
                return false;
            }
            CookieIdentity that = (CookieIdentity) other;
            // The secure flag is not compared, unlike the library's cookie identity. A secure and
            // a non-secure cookie with the same name, domain and path replace each other here.
            return hostOnly == that.hostOnly
                    && name.equals(that.name)
                    && domain.equals(that.domain)
                    && path.equals(that.path);
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            result = 31 * result + domain.hashCode();
            result = 31 * result + path.hashCode();
            result = 31 * result + (hostOnly ? 1 : 0);
            return result;
        }
    }
}
