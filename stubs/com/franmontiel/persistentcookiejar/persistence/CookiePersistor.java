/*
 * Stand-in for PersistentCookieJar's CookiePersistor (com.github.franmontiel:PersistentCookieJar).
 * The library is published only on JitPack, which is not served here. Only the members that
 * AppCookieJar calls.
 */
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/** Durable store of cookies that outlives the process. */
public interface CookiePersistor {

    /** Every cookie stored, expired ones included (the jar decides what to drop). */
    List<Cookie> loadAll();

    /** Stores the cookies, replacing any stored cookie with the same name, domain and path. */
    void saveAll(Collection<Cookie> cookies);

    /** Deletes the stored copies of the given cookies. */
    void removeAll(Collection<Cookie> cookies);

    /** Deletes every stored cookie. */
    void clear();
}
