/*
 * Replays VisibilityToggle.VisibilityIconButton with the stored modifier, enabled flag, click
 * callback and colour. The flags come from the stored changed mask, with bit 0 set and then run
 * through updateChangedFlags.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import kotlin.Unit;

public final class ButtonWithColorLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.Modifier modifier;

    public final boolean enabled;

    public final functions.Callback0 onClick;

    /**
     * Raw long colour value, forwarded without conversion.
     */
    public final long color;

    public final int changed;

    public ButtonWithColorLambda(androidx.compose.ui.Modifier modifier, boolean enabled, functions.Callback0 onClick, long color, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // invoke's changedArg is only cast and null-checked on the line above; the flags come from
        // the field instead.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        functions.Callback0 onClick = this.onClick;
        long color = this.color;
        VisibilityToggle.VisibilityIconButton(modifier, enabled, onClick, color, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
