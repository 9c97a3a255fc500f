/*
 * Function that casts its argument to the focus A_2 and starts BasicTooltipKt$keyboardBehavior$1$1
 * with it and the tooltip state through g_2.b on the stored scope, returning q_2.a.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.w4_2;

import functions.Function1;

import kotlin.q_2;

public final class C_2 implements Function1 {
    public final kotlinx.coroutines.D_2 a;
    public final w4_2 c;

    public C_2(kotlinx.coroutines.D_2 scope, w4_2 tooltipState) {
        this.a = scope;
        this.c = tooltipState;
    }

    @Override
    public final Object invoke(Object argument) {
        kotlinx.coroutines.g_2.b(this.a, null, null, new BasicTooltipKt$keyboardBehavior$1$1((androidx.compose.ui.focus.A_2) argument, this.c, null), 3);
        return q_2.a;
    }
}
