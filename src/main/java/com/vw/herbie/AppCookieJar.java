/*
 * Keeps OkHttp cookies in an in-memory CookieCache backed by a CookiePersistor, and fills the
 * cache from storage at construction. Responses write every cookie to both stores after forcing it
 * persistent. Requests read only the cache and drop expired cookies from both stores as they are
 * found. The three public methods are synchronized on the jar, so cache iteration and writes do
 * not interleave.
 */
package com.vw.herbie;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public final class AppCookieJar implements ClearableCookieJar {

    private final CookieCache cookieCache;
    private final CookiePersistor cookiePersistor;

    public AppCookieJar(CookieCache cookieCache, CookiePersistor cookiePersistor) {
        this.cookieCache = cookieCache;
        this.cookiePersistor = cookiePersistor;

        // Loaded only here; later writes go to both stores, so the cache stays in step with
        // storage without rereading it.
        this.cookieCache.addAll(cookiePersistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            try {
                // Sets OkHttp's private field "persistent" through reflection so each cookie is treated as
                // persistent. If it fails, only a log line is written and the cookie is still
                // saved.
                Field field = Cookie.class.getDeclaredField("persistent");
                field.setAccessible(true);
                field.setBoolean(cookie, true);
            } catch (Exception e) {
                timber.log.Timber.w("Failed to mark cookie as persistent.");
            }
        }
        cookieCache.addAll(cookies);
        cookiePersistor.saveAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expiredCookies = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();

        Iterator<Cookie> cookieIterator = cookieCache.iterator();
        while (cookieIterator.hasNext()) {
            Cookie currentCookie = cookieIterator.next();
            if (isExpired(currentCookie)) {
                expiredCookies.add(currentCookie);
                // Removal goes through the iterator, which is how an element is removed during
                // iteration without a ConcurrentModificationException.
                cookieIterator.remove();
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }

        // Expired cookies are collected first and removed from storage in one call after the loop;
        // when none have expired the list is empty.
        cookiePersistor.removeAll(expiredCookies);

        // Holds only unexpired cookies that Cookie.matches accepts for this url, which checks the
        // domain, path and secure rules.
        return validCookies;
    }

    private static boolean isExpired(Cookie cookie) {
        // expiresAt() is compared against wall-clock milliseconds, so a changed device clock moves the
        // expiry.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void clear() {
        // Both stores are cleared, so a cleared jar does not get its cookies back from storage at
        // the next construction.
        cookieCache.clear();
        cookiePersistor.clear();
    }
}
