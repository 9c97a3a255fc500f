/*
 * Holds the four collaborators a dispatch pass needs. TaskRunnable2 kind 0 reads the event store
 * and the sink through this object inside the uploader's section.
 */
package app.dispatch;

import java.util.concurrent.Executor;

import store.EventStore;

import sync.SectionGuard;

public final class DispatchContext {
    public final Executor executor;
    public final EventSink listener;
    public final SectionGuard uploader;
    public final EventStore eventStore;

    public DispatchContext(Executor executor, EventStore eventStore, EventSink listener, SectionGuard uploader) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.listener = listener;
        this.uploader = uploader;
    }
}
