/*
 * Key-based cache contract: lookup, membership test, write with expiry, and readiness check.
 */
package app.cache;

import cachedata.CacheCallback;

public interface Store {

    CachedResult find(String str);

    boolean contains(String str);

    void store(String str, long expiryMillis, CacheCallback cacheCallback);

    boolean isReady();
}
