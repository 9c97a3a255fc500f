/*
 * Captures a modifier, an int $icon value and a change-flag word. It reruns
 * EpisodeItemKt.EpisodeCount with them on invoke.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class EpisodeIconLambda implements ComposeFunction2 {

    public final /* synthetic */ int $icon;
    public final /* synthetic */ int $$dirty;
    public final /* synthetic */ Modifier $modifier;

    public EpisodeIconLambda(Modifier modifier, int icon, int dirty) {
        this.$modifier = modifier;
        this.$icon = icon;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Re-encodes the captured flags with the lowest bit set; the invoke's own int argument is
        // not used.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
        // EpisodeCount receives $icon, flags and Composer ahead of the modifier.
        EpisodeItemKt.EpisodeCount(this.$icon, $dirty, composer, this.$modifier);
        return Unit.INSTANCE;
    }
}
