/*
 * Forwards cache reads to the Store held in delegate and sends writes through the source. Each
 * read fetches delegate once per call. While delegate is null, find gives EMPTY and the two checks
 * give false. store ignores delegate and instead queues a PutRequest with the source.
 */
package app.cache;

import cachedata.CacheCallback;
import providers.Source;
import java.util.concurrent.atomic.AtomicReference;
import sentryhooks.CallbackHandler;
import dispatch.ListenerDispatcher;

public final class ProxyStore implements Store {

    // Returned by find while no delegate is set.
    public static final EmptyResult EMPTY = new EmptyResult();

    public final Source<Store> source;

    /**
     * Starts null, and nothing in this class writes it.
     */
    public final AtomicReference<Store> delegate = new AtomicReference(null);

    public ProxyStore(Source<Store> source) {
        this.source = source;
        // The source must also be a ListenerDispatcher, or this cast throws ClassCastException;
        // the same holds for the cast in store.
        CallbackHandler callbackHandler = new CallbackHandler(this, 1);
        ((ListenerDispatcher) source).register(callbackHandler);
    }

    @Override
    public final CachedResult find(String str) {
        Store store = (Store) this.delegate.get();
        return store == null ? EMPTY : store.find(str);
    }

    @Override
    public final boolean isReady() {
        Store store = (Store) this.delegate.get();
        return store != null && store.isReady();
    }

    @Override
    public final void store(String str, long expiryMillis, CacheCallback cacheCallback) {
        PutRequest putRequest = new PutRequest(str, expiryMillis, cacheCallback);
        ((ListenerDispatcher) this.source).register(putRequest);
    }

    @Override
    public final boolean contains(String str) {
        Store store = (Store) this.delegate.get();
        return store != null && store.contains(str);
    }

    public static final class EmptyResult implements CachedResult {
    }
}
