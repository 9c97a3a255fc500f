// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar:v1.0.1): an OkHttp cookie jar
// that keeps cookies in a cache (field a) and saves the persistent ones with a persistor (field c).
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Unlike the library's jar, whose cache and persistor are required constructor arguments, either
 * field may be null here, and every method then skips the missing one.
 */
public class PersistentCookieJar implements ClearableCookieJar {
    /** The in-memory cookies. */
    public CookieCache a;
    /** Where persistent cookies are saved. */
    public CookiePersistor c;

    /** A jar whose cache and persistor are set afterwards through the fields. */
    public PersistentCookieJar() {}

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.a = cache;
        this.c = persistor;
        if (cache != null && persistor != null) {
            cache.addAll(persistor.loadAll());
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (a != null) {
            a.addAll(cookies);
        }
        if (c != null) {
            List<Cookie> persistent = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (cookie.persistent()) {
                    persistent.add(cookie);
                }
            }
            c.saveAll(persistent);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        if (a != null) {
            long now = System.currentTimeMillis();
            for (Iterator<Cookie> it = a.iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    expired.add(cookie);
                    it.remove();
                } else if (cookie.matches(url)) {
                    valid.add(cookie);
                }
            }
        }
        if (c != null && !expired.isEmpty()) {
            c.removeAll(expired);
        }
        return valid;
    }

    @Override
    public synchronized void clearSession() {
        if (a != null) {
            a.clear();
            if (c != null) {
                a.addAll(c.loadAll());
            }
        }
    }

    @Override
    public synchronized void clear() {
        if (a != null) {
            a.clear();
        }
        if (c != null) {
            c.clear();
        }
    }
}
