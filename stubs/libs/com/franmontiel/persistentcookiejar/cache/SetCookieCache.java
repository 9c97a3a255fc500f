// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar:v1.0.1) cookie cache: a set in
// which a new cookie replaces one with the same name, domain, path and flags.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    private static String identity(Cookie cookie) {
        return cookie.name() + '\u0000' + cookie.domain() + '\u0000' + cookie.path() + '\u0000'
                + cookie.secure() + '\u0000' + cookie.hostOnly();
    }

    @Override
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = identity(cookie);
            cookies.remove(key);
            cookies.put(key, cookie);
        }
    }

    /** Adds cookies (short name used by the project code). */
    public void a(Collection<? extends Cookie> newCookies) {
        addAll(new java.util.ArrayList<Cookie>(newCookies));
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
