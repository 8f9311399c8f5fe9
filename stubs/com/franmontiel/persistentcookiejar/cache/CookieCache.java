/*
 * Stand-in for PersistentCookieJar's CookieCache (com.github.franmontiel:PersistentCookieJar).
 * The library is published only on JitPack, which is not served here. Only the members that
 * AppCookieJar uses: bulk add, iteration with removal, and clear.
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * In-memory set of cookies. Iterating yields the cookies held; the iterator's remove() drops the
 * current cookie from the cache.
 */
public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies; a cookie with the same name, domain and path replaces the one held. */
    void addAll(Collection<Cookie> cookies);

    /** Drops every cookie held. */
    void clear();
}
