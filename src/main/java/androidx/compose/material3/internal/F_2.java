/*
 * Semantics block that, applied to its receiver, calls s_2.j with 1 and then s_2.k with the stored
 * label, returning q_2.a.
 */
package androidx.compose.material3.internal;

import functions.Function1;

import kotlin.q_2;

public final class F_2 implements Function1 {
    public final String a;

    public F_2(String label) {
        this.a = label;
    }

    @Override
    public final Object invoke(Object receiver) {
        androidx.compose.ui.semantics.u_2 semantics = (androidx.compose.ui.semantics.u_2) receiver;
        androidx.compose.ui.semantics.s_2.j(semantics, 1);
        androidx.compose.ui.semantics.s_2.k(semantics, this.a);
        return q_2.a;
    }
}
