/*
 * Replays ButtonsKt.LoadingButtonContent with a stored modifier, two Painters, text, enabled flag,
 * text style and colour. A flags mask is derived from the stored changed value, with bit 0 set and
 * then updateChangedFlags applied. invoke's second argument is only checked to be a non-null
 * Integer.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import androidx.compose.ui.graphics.painter.Painter;

public final class IconTextButtonLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.Modifier modifier;

    /**
     * leadingIcon and trailingIcon are stored and forwarded as the same references; invoke does
     * not inspect them.
     */
    public final Painter leadingIcon;

    public final Painter trailingIcon;

    public final String text;

    public final boolean enabled;

    public final androidx.compose.ui.text.G_2 textStyle;

    public final long color;

    public final int changed;

    public IconTextButtonLambda(androidx.compose.ui.Modifier modifier, Painter leadingIcon, Painter trailingIcon, String text, boolean enabled, androidx.compose.ui.text.G_2 textStyle, long color, int changed) {
        this.modifier = modifier;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.text = text;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        Painter leadingIcon = this.leadingIcon;
        Painter trailingIcon = this.trailingIcon;
        String text = this.text;
        boolean enabled = this.enabled;
        androidx.compose.ui.text.G_2 textStyle = this.textStyle;
        long color = this.color;
        // Both Painters are passed in leading-then-trailing order, which matches the fields;
        // swapping them here would still compile.
        ButtonsKt.LoadingButtonContent(modifier, leadingIcon, trailingIcon, text, enabled, textStyle, color, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
