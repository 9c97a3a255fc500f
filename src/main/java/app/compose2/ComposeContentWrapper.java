/*
 * Keeps three arguments and two ints and, on invoke, either shows a message dialog (kind 0) or
 * forwards everything to androidx.lifecycle.compose.p_2.r and returns that call's result (any
 * other kind).
 */
package app.compose2;

import androidx.compose.runtime.R0_2;
import androidx.lifecycle.LifecycleOwner;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.q_2;

/**
 * Composable content lambda; {@code kind} selects which function it calls.
 */
public final class ComposeContentWrapper implements ComposeFunction2 {

    public final int kind;

    public final Object owner;

    public final Object target;

    /**
     * Read as a Callback0 for kind 0 and as a Function1 otherwise, although it is declared as
     * kotlin.b_2.
     */
    public final kotlin.b_2 block;

    public final int changed;

    public final int changedFlags;

    public ComposeContentWrapper(Object owner, Object target, kotlin.b_2 block, int changed, int changedFlags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.block = block;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                // Only kind 0 sets the low bit of changed and passes it through R0_2.a;
                // changedFlags goes on as it is.
                int changedValue = R0_2.a(changed | 1);
                Callback0 onActionClick = (Callback0) block;
                MessageDialog.showMessageDialog(changedValue, changedFlags, composer, (androidx.compose.ui.h_2) owner, onActionClick, (String) target);
                return q_2.a;
            }
            default: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                // Unlike kind 0, this branch passes arg1's int on and hands changed and
                // changedFlags over unaltered; it needs owner to be an Object[] and target a
                // LifecycleOwner.
                int changedValue = ((Integer) arg1).intValue();
                return androidx.lifecycle.compose.p_2.r((Object[]) owner, (LifecycleOwner) target, (Function1) block, changed, changedFlags, composer, changedValue);
            }
        }
    }
}
