/*
 * Stand-in for PersistentCookieJar's ClearableCookieJar (com.github.franmontiel:PersistentCookieJar).
 * That library is published only on JitPack, which is not served here, so this small replacement
 * is compiled with the app. It holds only what the app uses: an OkHttp CookieJar that can drop
 * every cookie it holds (AppCookieJar implements it, PrefsSessionStore calls clear()).
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * Has no clearSession(), which the library's interface declares to drop only session cookies.
 */
public interface ClearableCookieJar extends CookieJar {

    /** Forgets every cookie, both in memory and in persistent storage. */
    void clear();
}
