/*
 * Replays LoadingAnimation with a stored height, modifier and changed mask when Compose calls it
 * with a Composer.
 */
package com.lanlania.garlador.story.ui.highlight_screen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import dc.p_2;

import kotlin.Unit;

public final class HighlightSectionContent implements p_2 {
    public final int $$changed;
    public final float $height;
    public final Modifier $modifier;

    public HighlightSectionContent(float f, int i, Modifier modifier) {
        this.$modifier = modifier;
        this.$height = f;
        this.$$changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The height goes first and the modifier last. The mask is the stored one with bit 0 set
        // (0 becomes 1), then passed through updateChangedFlags.
        HighlightLoadingKt.LoadingAnimation(this.$height, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier);
    }
}
