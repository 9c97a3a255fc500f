/*
 * Captures every argument of one ButtonComponentsKt.IconTextButton call and replays it when
 * invoked with an h_2 and an Integer. The composer comes from the first argument, and the changed
 * flags are the only value altered before the call.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import androidx.compose.runtime.R0_2;

public final class ButtonFullLambda2 implements dc.p_2 {

    public final int changed;
    public final androidx.compose.ui.h_2 modifier;
    public final int icon;
    public final String text;
    public final dc.a_2 onClick;
    public final ButtonColors2 colors;
    public final androidx.compose.foundation.interaction.j_2 interactionSource;
    public final boolean enabled;
    public final boolean loading;
    public final float height;
    /**
     * Passed through untouched as the last argument, unlike changed, which gets bit 0 set first.
     */
    public final int defaults;

    public ButtonFullLambda2(androidx.compose.ui.h_2 modifier, int icon, String text, dc.a_2 onClick, ButtonColors2 colors, androidx.compose.foundation.interaction.j_2 interactionSource, boolean enabled, boolean loading, float height, int changed, int defaults) {

        this.modifier = modifier;
        this.icon = icon;
        this.text = text;
        this.onClick = onClick;
        this.colors = colors;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.loading = loading;
        this.height = height;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer and otherwise ignored; a value of another type
        // throws ClassCastException.
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Integer) obj2).getClass();

        int updatedChanged = R0_2.a(this.changed | 1);
        float height = this.height;
        int defaults = this.defaults;
        // The arguments follow the constructor's order, with the composer inserted between height
        // and the two flag values.
        ButtonComponentsKt.IconTextButton(this.modifier, this.icon, this.text, this.onClick, this.colors, this.interactionSource, this.enabled, this.loading, height, composer, updatedChanged, defaults);
        return kotlin.q_2.a;
    }
}
