/*
 * Replays ButtonsKt.ButtonLoadingIndicator with one stored long colour. The flags come from the
 * stored changed mask via bit 0 and updateChangedFlags.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import kotlin.Unit;

public final class ColorParamLambda implements functions.ComposeFunction2 {
    public final long color;

    public final int changed;

    public ColorParamLambda(long color, int changed) {
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The second argument was only unboxed above, which throws on null; its value does not
        // feed into these flags.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long color = this.color;
        ButtonsKt.ButtonLoadingIndicator(color, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
