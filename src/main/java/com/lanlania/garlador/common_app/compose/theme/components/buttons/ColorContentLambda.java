/*
 * Replays ButtonComponents.StringLabel with a stored colour, index and background. The flags are
 * derived from the stored changed mask, with bit 0 set and then updateChangedFlags applied.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import kotlin.Unit;

public final class ColorContentLambda implements functions.ComposeFunction2 {
    public final long color;

    public final int index;

    public final long background;

    public final int changed;

    /**
     * The constructor takes (index, changed, color, background), but StringLabel is called with
     * (color, index, background). Callers must use the constructor order, and the two longs must
     * not be swapped.
     */
    public ColorContentLambda(int index, int changed, long color, long background) {
        this.color = color;
        this.index = index;
        this.background = background;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long color = this.color;
        int index = this.index;
        long background = this.background;
        ButtonComponents.StringLabel(color, index, background, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
