/*
 * Runs on the guard's executor and calls the guard's Cancellable under the guard's lock, doing
 * nothing when that listener is null.
 */
package app.tasks;

public final class CancelRunnable implements Runnable {
    public final CancelGuard guard;

    public CancelRunnable(CancelGuard cancelGuard) {
        this.guard = cancelGuard;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CancelGuard cancelGuard = this.guard;
        synchronized (cancelGuard.lock) {
            Cancellable cancellable = cancelGuard.listener;
            if (cancellable != null) {
                cancellable.cancel();
            }
        }
    }
}
