/*
 * Stores a color and a flags value, and on each invoke casts the first argument to h_2 and calls
 * ButtonComponentsKt.LoadingIndicator again with that color.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import androidx.compose.runtime.R0_2;

public final class ButtonColorLambda implements dc.p_2 {

    public final long color;
    public final int changed;

    public ButtonColorLambda(long color, int changed) {

        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Integer) obj2).intValue();

        // Bit 0 is set on a local copy, so the field never changes between calls.
        int updatedChanged = R0_2.a(this.changed | 1);
        ButtonComponentsKt.LoadingIndicator(this.color, composer, updatedChanged);
        return kotlin.q_2.a;
    }
}
