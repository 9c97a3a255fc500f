/*
 * Builds a DispatchContext on each get by pulling the executor, event store, sink and section
 * guard from their sources in that order. The fields are typed Object so the same slots can also
 * hold the collections set by the no-argument constructor. get casts them back to Provider or
 * SchedulerFactory.
 */
package app.dispatch;

import android.util.SparseArray;

import androidx.collection.w_2;

import inject.Provider;

import scheduling.SchedulerFactory;

import store.EventStore;

import sync.SectionGuard;

import java.util.concurrent.Executor;

public final class DispatchContextFactory implements com.google.android.datatransport.runtime.dagger.internal.b_2 {
    public final Object executorProvider;
    public final Object storeProvider;
    public final Object listenerProvider;
    public final Object uploaderProvider;

    // Built this way the fields hold collections instead of providers.
    public DispatchContextFactory() {
        this.executorProvider = new androidx.collection.a_2<>();
        this.storeProvider = new SparseArray<>();
        this.uploaderProvider = new w_2<>();
        this.listenerProvider = new androidx.collection.a_2<>();
    }

    public DispatchContextFactory(Provider executorProvider, Provider storeProvider, SchedulerFactory listenerProvider, Provider uploaderProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.uploaderProvider = uploaderProvider;
    }

    @Override
    public Object get() {
        // The listener slot comes from a SchedulerFactory whose result is cast to EventSink, and a
        // new context is created on every call.
        return new DispatchContext((Executor)((Provider)this.executorProvider).get(), (EventStore)((Provider)this.storeProvider).get(), (EventSink)((SchedulerFactory)this.listenerProvider).get(), (SectionGuard)((Provider)this.uploaderProvider).get());
    }
}
