/*
 * Forwards only successful completions: when a SuccessListener is set, onComplete queues a
 * CallbackRunnable of kind 0, which reads the task's result and calls onSuccess under this guard's
 * lock.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class SuccessGuard implements CompleteListener {
    public final Executor executor;
    @Nullable
    public final SuccessListener listener;
    public final Object lock = new Object();

    public SuccessGuard(Executor executor, SuccessListener successListener) {
        this.executor = executor;
        this.listener = successListener;
    }

    @Override // app.tasks.CompleteListener
    public final void onComplete(CompletionResult task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                // A null listener means nothing is queued.
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new CallbackRunnable(this, 0, task));
        }
    }
}
