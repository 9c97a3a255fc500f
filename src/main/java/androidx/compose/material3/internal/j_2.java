/*
 * Placement block that places the stored placeable at x equal to minus the offset and y 0 through
 * a0_2.a_2.f, so an offset of 8 puts its left edge 8 units before the layout's origin.
 */
package androidx.compose.material3.internal;

import functions.Function1;

import kotlin.q_2;

public final class j_2 implements Function1 {
    public final androidx.compose.ui.layout.a0_2 a;
    public final int c;

    public j_2(androidx.compose.ui.layout.a0_2 placeable, int offset) {
        this.a = placeable;
        this.c = offset;
    }

    @Override
    public final Object invoke(Object placementScope) {
        androidx.compose.ui.layout.a0_2.a_2.f((androidx.compose.ui.layout.a0_2.a_2) placementScope, this.a, -this.c, 0);
        return q_2.a;
    }
}
