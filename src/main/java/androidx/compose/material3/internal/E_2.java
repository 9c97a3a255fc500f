/*
 * Callback that starts BasicTooltipKt$anchorSemantics$1$1$1 for the tooltip state through g_2.b on
 * the stored scope and then returns Boolean.TRUE.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.w4_2;

import functions.Callback0;

public final class E_2 implements Callback0 {
    public final w4_2 c;
    public final kotlinx.coroutines.D_2 a;

    public E_2(kotlinx.coroutines.D_2 scope, w4_2 tooltipState) {
        this.a = scope;
        this.c = tooltipState;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.g_2.b(this.a, null, null, new BasicTooltipKt$anchorSemantics$1$1$1(this.c, null), 3);
        return Boolean.TRUE;
    }
}
