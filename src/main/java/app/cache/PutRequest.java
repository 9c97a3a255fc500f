/*
 * Carries one pending write as a source listener: it keeps the key, expiry and callback, and when
 * the source reports availability it casts the held value to Store and writes them there.
 */
package app.cache;

import cachedata.CacheCallback;
import providers.Holder;
import providers.Source;

public final class PutRequest implements Source.Listener {

    public final String key;

    public final long expiryMillis;

    public final CacheCallback callback;

    public PutRequest(String str, long expiryMillis, CacheCallback cacheCallback) {
        this.key = str;
        this.expiryMillis = expiryMillis;
        this.callback = cacheCallback;
    }

    @Override
    public final void onAvailable(Holder holder) {
        Store store = (Store) holder.get();
        CacheCallback callback = this.callback;
        store.store(this.key, this.expiryMillis, callback);
    }
}
