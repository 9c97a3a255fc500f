/*
 * Runs one of three callbacks chosen by kind, casting target and payload to the types that branch
 * expects. Kind 0 hands a successful task's result to a SuccessGuard's listener under the guard's
 * lock, kind 1 works on a k_2 target and an N0_2 payload, and other kinds pass a Typeface to a
 * font callback.
 */
package app.tasks;

import android.graphics.Typeface;

import com.google.android.gms.measurement.internal.N0_2;
import com.google.android.gms.measurement.internal.k_2;
import com.google.android.gms.measurement.internal.w_2;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SuccessGuard successGuard = (SuccessGuard) this.target;
                synchronized (successGuard.lock) {
                    SuccessListener listener = ((SuccessGuard) this.target).listener;
                    if (listener != null) {
                        CompletionResult task = (CompletionResult) this.payload;
                        listener.onSuccess(task.getResult());
                    }
                }
                return;
            case 1:
                ((N0_2) this.payload).d();
                // When w_2.a() is true, the runnable passes itself to o on the object from
                // payload.a() and skips the rest of this branch.
                if (w_2.a()) {
                    ((N0_2) this.payload).a().o(this);
                    return;
                }
                k_2 delayedTask = (k_2) this.target;
                boolean wasScheduled = delayedTask.c != 0;
                // c is reset before b is called, so b runs only if c was nonzero: a c of 1500
                // calls b and leaves c at 0.
                delayedTask.c = 0L;
                if (wasScheduled) {
                    ((k_2) this.target).b();
                    return;
                }
                return;
            default:
                k0.e_2.a_2 fontHolder = (k0.e_2.a_2) this.payload;
                j0.f_2.c_2 fontCallback = fontHolder.a;
                if (fontCallback != null) {
                    fontCallback.c((Typeface) this.target);
                    return;
                }
                return;
        }
    }

    /**
     * Fixes kind at 2, which run reaches through its default branch.
     */
    public CallbackRunnable(k0.e_2.a_2 fontHolder, Typeface typeface) {
        this.kind = 2;
        this.payload = fontHolder;
        this.target = typeface;
    }
}
