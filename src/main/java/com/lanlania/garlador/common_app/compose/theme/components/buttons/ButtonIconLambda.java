/*
 * Replays a ButtonComponentsKt.ButtonIcon call with the stored icon and tint when invoked with an
 * h_2 and an Integer.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import androidx.compose.runtime.R0_2;

public final class ButtonIconLambda implements dc.p_2 {

    public final long tint;
    public final int changed;
    public final int icon;

    public ButtonIconLambda(int icon, long tint, int changed) {
        this.icon = icon;
        this.tint = tint;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Integer) obj2).intValue();

        int updatedChanged = R0_2.a(this.changed | 1);

        // The flags go second and the tint third here, not in constructor order, so any reordering
        // must follow ButtonIcon's parameters.
        ButtonComponentsKt.ButtonIcon(this.icon, updatedChanged, this.tint, composer);
        return kotlin.q_2.a;
    }
}
