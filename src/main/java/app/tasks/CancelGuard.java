/*
 * Forwards cancellation of a completed task to a Cancellable: onComplete ignores tasks that were
 * not canceled, and for canceled ones queues a CancelRunnable on the executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class CancelGuard implements CompleteListener {
    public final Executor executor;
    @Nullable
    public final Cancellable listener;
    public final Object lock = new Object();

    public CancelGuard(Executor executor, Cancellable cancellable) {
        this.executor = executor;
        this.listener = cancellable;
    }

    @Override // app.tasks.CompleteListener
    public final void onComplete(CompletionResult task) {
        if (task.isCanceled()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            // Queued outside the lock; CancelRunnable takes the same lock again before calling
            // cancel.
            this.executor.execute(new CancelRunnable(this));
        }
    }
}
