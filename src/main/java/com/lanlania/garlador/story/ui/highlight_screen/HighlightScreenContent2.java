/*
 * Replays HighlightCardOverlay with the captured modifier, action, changed mask and defaults mask
 * whenever Compose calls it with a Composer.
 */
package com.lanlania.garlador.story.ui.highlight_screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import dc.a_2;

import dc.p_2;

import kotlin.Unit;

public final class HighlightScreenContent2 implements p_2 {
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final a_2 $onAction;

    /**
     * The changed mask comes first and the defaults mask second; swapping the two ints still
     * compiles, but it feeds the defaults bits in as change bits.
     */
    public HighlightScreenContent2(int i, int i2, Modifier modifier, a_2 onAction) {
        this.$modifier = modifier;
        this.$onAction = onAction;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Only the changed mask gets bit 0 set before updateChangedFlags (2 becomes 3), and
        // $$default is passed on as stored. The argument order here differs from the field order.
        HighlightScreenKt.HighlightCardOverlay(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default, composer, this.$modifier, this.$onAction);
    }
}
