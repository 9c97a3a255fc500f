/*
 * Forwards every task completion, whatever its outcome, by queuing a DispatchRunnable of kind 0 on
 * the executor; that runnable checks the listener for null under this guard's lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ListenerGuard implements CompleteListener {
    public final Executor executor;
    @Nullable
    public final CompletionListener listener;
    public final Object lock = new Object();

    public ListenerGuard(Executor executor, CompletionListener completionListener) {
        this.executor = executor;
        this.listener = completionListener;
    }

    @Override // app.tasks.CompleteListener
    public final void onComplete(CompletionResult task) {
        // acquire and release the lock before dispatching
        synchronized (this.lock) {
        }
        // Queued even when listener is null.
        this.executor.execute(new DispatchRunnable(this, 0, task));
    }
}
