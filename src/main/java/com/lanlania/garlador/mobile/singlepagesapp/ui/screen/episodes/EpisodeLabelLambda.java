/*
 * Captures a label string, a modifier and two flag words. It reruns
 * EpisodeDetailsContent.ContentText with them on invoke.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class EpisodeLabelLambda implements ComposeFunction2 {

    public final /* synthetic */ String $label;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ int $$dirty;
    public final /* synthetic */ int $$dirty1;

    public EpisodeLabelLambda(String label, Modifier modifier, int dirty, int dirty1) {
        this.$label = label;
        this.$modifier = modifier;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Only the first word gets the lowest bit and re-encoding. $$dirty1 is passed to
        // ContentText exactly as captured.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
        // Argument order is re-encoded flags, second flag word, Composer, modifier, then label.
        EpisodeDetailsContent.ContentText(
            $dirty, this.$$dirty1, composer, this.$modifier, this.$label);
        return Unit.INSTANCE;
    }
}
