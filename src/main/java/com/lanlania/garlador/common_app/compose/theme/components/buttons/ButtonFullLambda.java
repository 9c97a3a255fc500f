/*
 * Stores the arguments of one ButtonsKt.ButtonWithIcons call and replays it against the Composer
 * passed to invoke. Three int masks travel with the arguments. changed gets bit 0 set and goes
 * through updateChangedFlags. changed2 only goes through updateChangedFlags. flags is passed on
 * untouched. No field is modified after construction, so every replay uses the same text, icons,
 * colours and click callback.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

public final class ButtonFullLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.Modifier modifier;

    public final functions.Callback0 onClick;

    public final androidx.compose.foundation.interaction.j_2 interactionSource;

    public final boolean enabled;

    public final androidx.compose.ui.graphics.W_2 shape;

    public final ButtonColors2 colors;

    public final androidx.compose.foundation.layout.W_2 padding;

    /**
     * iconRes, iconTint and iconSize are boxed Integers. Whatever is stored here, null included,
     * reaches ButtonWithIcons as is.
     */
    public final Integer iconRes;

    public final String text;

    public final androidx.compose.ui.text.G_2 textStyle;

    public final Integer iconTint;

    public final Integer iconSize;

    public final boolean selected;

    /**
     * First changed mask. In invoke it is ORed with 1 and then passed to updateChangedFlags.
     */
    public final int changed;

    /**
     * Second changed mask. It goes through updateChangedFlags without the bit-0 OR.
     */
    public final int changed2;

    /**
     * Forwarded to ButtonWithIcons as the last argument with no conversion.
     */
    public final int flags;

    public ButtonFullLambda(androidx.compose.ui.Modifier modifier, functions.Callback0 onClick, androidx.compose.foundation.interaction.j_2 interactionSource, boolean enabled, androidx.compose.ui.graphics.W_2 shape, ButtonColors2 buttonColors, androidx.compose.foundation.layout.W_2 padding, Integer iconRes, String text, androidx.compose.ui.text.G_2 textStyle, Integer iconTint, Integer iconSize, boolean selected, int changed, int changed2, int flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = buttonColors;
        this.padding = padding;
        this.iconRes = iconRes;
        this.text = text;
        this.textStyle = textStyle;
        this.iconTint = iconTint;
        this.iconSize = iconSize;
        this.selected = selected;
        this.changed = changed;
        this.changed2 = changed2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is only checked to be a non-null Integer, by the cast and getClass
        // on the next line. The masks sent on come from the fields, not from it.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        androidx.compose.ui.Modifier modifier = this.modifier;
        functions.Callback0 onClick = this.onClick;
        androidx.compose.foundation.interaction.j_2 interactionSource = this.interactionSource;
        boolean enabled = this.enabled;
        androidx.compose.ui.graphics.W_2 shape = this.shape;
        ButtonColors2 buttonColors2 = this.colors;
        androidx.compose.foundation.layout.W_2 padding = this.padding;
        Integer iconRes = this.iconRes;
        String text = this.text;
        androidx.compose.ui.text.G_2 textStyle = this.textStyle;
        Integer iconTint = this.iconTint;
        Integer iconSize = this.iconSize;
        boolean selected = this.selected;
        int flags = this.flags;
        // The argument order must match ButtonWithIcons, with the composer before the three masks.
        // Several neighbours share a type (three Integers, two booleans), so a swap would still
        // compile.
        ButtonsKt.ButtonWithIcons(modifier, onClick, interactionSource, enabled, shape, buttonColors2, padding, iconRes, text, textStyle, iconTint, iconSize, selected, composer, updatedFlags, updatedFlags2, flags);
        return kotlin.Unit.INSTANCE;
    }
}
