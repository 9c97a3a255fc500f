/*
 * Wraps an apply observer so that disposing the handle removes it from SnapshotKt.applyObservers.
 */
package androidx.compose.runtime.snapshots;

import functions.ComposeFunction2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/* Removes the registered apply observer from the global list when disposed. */
public final class GlobalObserverDisposable implements ObserverHandle {
    public final ComposeFunction2 observer;

    public GlobalObserverDisposable(ComposeFunction2 composeFunction2) {
        this.observer = composeFunction2;
    }

    @Override
    public final void dispose() {
        ComposeFunction2 composeFunction2 = this.observer;
        synchronized (SnapshotKt.lock) {
            // Kotlin's minus returns a new list without the first matching element. The shared
            // list is therefore replaced rather than mutated, holders of the old list keep seeing
            // it unchanged, and an observer registered twice needs one dispose per registration.
            // Holding SnapshotKt.lock keeps a concurrent change to the list from being lost
            // between the read and the write.
            SnapshotKt.applyObservers = CollectionsKt.minus((Iterable) SnapshotKt.applyObservers, composeFunction2);
            Unit unit = Unit.INSTANCE;
        }
    }
}
