package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import kotlin.Unit;

/**
 * Replays ButtonComponents.AnimatedButton with a stored modifier, int variant, ButtonColors2,
 * click callback, interaction source, enabled and selected flags, label and elevation. The flags
 * are derived from the stored changed mask: bit 0 is set, then updateChangedFlags is applied. The
 * number passed as invoke's second argument is checked to be a non-null Integer but otherwise
 * ignored.
 */
public final class TextButtonLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.Modifier modifier;

    /**
     * Plain int forwarded to AnimatedButton as its second argument; invoke does not interpret it.
     */
    public final int variant;

    public final ButtonColors2 colors;

    public final functions.Callback0 onClick;

    public final androidx.compose.foundation.interaction.j_2 interactionSource;

    public final boolean enabled;

    public final boolean selected;

    public final String label;

    public final float elevation;

    public final int changed;

    public TextButtonLambda(androidx.compose.ui.Modifier modifier, int variant, ButtonColors2 buttonColors, functions.Callback0 onClick, androidx.compose.foundation.interaction.j_2 interactionSource, boolean enabled, boolean selected, String label, float elevation, int changed) {
        this.modifier = modifier;
        this.variant = variant;
        this.colors = buttonColors;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.selected = selected;
        this.label = label;
        this.elevation = elevation;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The mask comes from the field; the changedArg value checked above has no influence on
        // it.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        int variant = this.variant;
        ButtonColors2 buttonColors2 = this.colors;
        functions.Callback0 onClick = this.onClick;
        androidx.compose.foundation.interaction.j_2 interactionSource = this.interactionSource;
        boolean enabled = this.enabled;
        boolean selected = this.selected;
        String label = this.label;
        float elevation = this.elevation;
        // The argument order must match AnimatedButton. enabled and selected are adjacent
        // booleans, so swapping them would still compile.
        ButtonComponents.AnimatedButton(modifier, variant, buttonColors2, onClick, interactionSource, enabled, selected, label, elevation, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
