// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar:v1.0.1): a cookie jar that can
// be cleared.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    void clearSession();

    void clear();
}
