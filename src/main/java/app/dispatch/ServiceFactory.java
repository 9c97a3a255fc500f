/*
 * Creates an EventDispatcher on each get from seven injected sources, plus a new ComposeHelper and
 * IdParser for each call. The context is read from the a field of contextProvider, while every
 * other source is asked for its value at call time.
 */
package app.dispatch;

import android.content.Context;

import app.navigation.helpers.IdParser;
import app.upload.UploadStore;

import evrilin.ComposeHelper;

import inject.Provider;

import scheduling.SchedulerFactory;

import store.EventStore;
import store.StoreListener;

import sync.SectionGuard;

import java.util.concurrent.Executor;

public final class ServiceFactory implements com.google.android.datatransport.runtime.dagger.internal.b_2 {
    public final com.google.android.datatransport.runtime.dagger.internal.c_2 contextProvider;
    public final Provider<UploadStore> storeProvider;
    /**
     * The field names do not match what the fields carry: configProvider yields the EventStore,
     * executorProvider yields the EventSink (by cast) and threadProvider yields the Executor.
     */
    public final Provider<EventStore> configProvider;
    public final SchedulerFactory executorProvider;
    public final Provider<Executor> threadProvider;
    public final Provider<SectionGuard> uploaderProvider;
    public final Provider<StoreListener> listenerProvider;

    public ServiceFactory(com.google.android.datatransport.runtime.dagger.internal.c_2 contextProvider, Provider storeProvider, Provider configProvider, SchedulerFactory executorProvider, Provider threadProvider, Provider uploaderProvider, Provider listenerProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.threadProvider = threadProvider;
        this.uploaderProvider = uploaderProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        // The arguments follow EventDispatcher's order: context, upload store, event store, sink,
        // executor, section guard, the two new helpers, then the store listener.
        return new EventDispatcher((Context)this.contextProvider.a, this.storeProvider.get(), this.configProvider.get(), (EventSink)this.executorProvider.get(), this.threadProvider.get(), this.uploaderProvider.get(), new ComposeHelper(), new IdParser(), this.listenerProvider.get());
    }
}
