/*
 * Bridges one task's outcome into a TaskSource: the success, failure and cancellation callbacks
 * map directly to setResult, setException and cancel on taskSource, while onComplete instead
 * queues a CompleteRunnable of kind 0 on the executor with the finished task.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskForwarder<TResult, TContinuationResult> implements SuccessListener<TContinuationResult>, FailureListener, Cancellable, CompleteListener {
    public final Executor executor;
    public final TaskLock lock;
    public final TaskSource taskSource;

    public TaskForwarder(Executor executor, TaskLock taskLock, TaskSource taskSource) {
        this.executor = executor;
        this.lock = taskLock;
        this.taskSource = taskSource;
    }

    @Override // app.tasks.CompleteListener
    public final void onComplete(CompletionResult task) {
        this.executor.execute(new CompleteRunnable(this, 0, task));
    }

    @Override // app.tasks.Cancellable
    public final void cancel() {
        this.taskSource.cancel();
    }

    @Override // app.tasks.FailureListener
    public final void onFailure(Exception exc) {
        // Runs on the caller's thread, unlike onComplete, which goes through the executor.
        this.taskSource.setException(exc);
    }

    @Override // app.tasks.SuccessListener
    public final void onSuccess(TContinuationResult obj) {
        this.taskSource.setResult(obj);
    }
}
