/*
 * Composition lambda that keeps every argument of I_2.a and, when invoked with a composer, calls
 * I_2.a again with them, that composer and an updated changed mask.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.s4_2;
import androidx.compose.material3.w4_2;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.q_2;

public final class A_2 implements ComposeFunction2 {
    public final s4_2 a;
    public final w4_2 d;
    public final boolean g;
    public final ComposableLambdaImpl c;
    public final ComposableLambdaImpl j;
    public final boolean h;
    public final boolean i;
    public final Callback0 f;
    public final androidx.compose.ui.h_2 e;
    public final int k;

    /**
     * Arguments are stored and later passed to I_2.a in this same order, so reordering one side
     * alone sends values to the wrong parameters.
     */
    public A_2(s4_2 anchorPositionProvider, ComposableLambdaImpl form, w4_2 dimensions, androidx.compose.ui.h_2 value, Callback0 onDismiss, boolean enableUserInput, boolean inputEnabled, boolean isFocusable, ComposableLambdaImpl icon, int changed) {
        this.a = anchorPositionProvider;
        this.c = form;
        this.d = dimensions;
        this.e = value;
        this.f = onDismiss;
        this.g = enableUserInput;
        this.h = inputEnabled;
        this.i = isFocusable;
        this.j = icon;
        this.k = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 is set on the stored mask before R0_2.a; for example, a stored 6 becomes 7.
        int updatedChanged = R0_2.a(this.k | 1);
        I_2.a(this.a, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, (androidx.compose.runtime.h_2) composer, updatedChanged);
        // The second invoke argument is ignored, and the result is always q_2.a.
        return q_2.a;
    }
}
