/*
 * Dismiss action: a supplied onDismiss callback takes priority; without one, if the state is
 * visible, it starts BasicTooltipKt$TooltipPopup$1$1$1 for the state through g_2.b on the scope
 * and sets visibleState to false.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.w4_2;

import functions.Callback0;

import kotlin.q_2;

public final class B_2 implements Callback0 {
    public final Callback0 a;
    public final w4_2 c;
    public final kotlinx.coroutines.D_2 d;
    public final androidx.compose.runtime.n0 e;

    public B_2(Callback0 onDismiss, w4_2 state, kotlinx.coroutines.D_2 scope, androidx.compose.runtime.n0 visibleState) {
        this.a = onDismiss;
        this.c = state;
        this.d = scope;
        this.e = visibleState;
    }

    @Override
    public final Object invoke() {
        Callback0 onDismiss = this.a;
        // When onDismiss is set, state, scope and visibleState are not touched at all.
        if (onDismiss != null) {
            onDismiss.invoke();
        } else {
            w4_2 state = this.c;
            // With no onDismiss and a hidden state, the call changes nothing.
            if (state.isVisible()) {
                kotlinx.coroutines.g_2.b(this.d, null, null, new BasicTooltipKt$TooltipPopup$1$1$1(state, null), 3);
                this.e.setValue(Boolean.FALSE);
            }
        }
        return q_2.a;
    }
}
