/*
 * Forwards failed task completions: onComplete returns for successful or canceled tasks and, when
 * a FailureListener is set, queues a FailureRunnable of kind 0 with the task on the executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class FailureGuard implements CompleteListener {
    public final Executor executor;
    @Nullable
    public final FailureListener listener;
    public final Object lock = new Object();

    public FailureGuard(Executor executor, FailureListener failureListener) {
        this.executor = executor;
        this.listener = failureListener;
    }

    @Override // app.tasks.CompleteListener
    public final void onComplete(CompletionResult task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        // The listener is checked under the lock; queuing happens after the lock is released.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new FailureRunnable(this, 0, task));
    }
}
