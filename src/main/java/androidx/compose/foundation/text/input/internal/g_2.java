/*
 * Runnable that hands a stored int to a stored target: kind 0 passes it to an IntConsumer through
 * EndSubscriptionStyles.accept, any other kind calls deliver on a ResourceCompat.Callback.
 */
package androidx.compose.foundation.text.input.internal;

import consumers.EndSubscriptionStyles;

import resources.ResourceCompat;

import java.util.function.IntConsumer;

public final class g_2 implements Runnable {
    public final int a;
    public final Object d;
    public final int c;

    /**
     * Parameter order differs from field use: value goes to c, kind to a, target to d, and the
     * target's type must match the kind or run fails on the cast.
     */
    public g_2(int value, int kind, Object target) {
        this.a = kind;
        this.d = target;
        this.c = value;
    }

    @Override
    public final void run() {
        // The kind selects how the value is handed to the target.
        switch (this.a) {
            case 0:
                EndSubscriptionStyles.accept((IntConsumer) this.d, this.c);
                return;
            default:
                ((ResourceCompat.Callback) this.d).deliver(this.c);
                return;
        }
    }
}
