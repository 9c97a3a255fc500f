/*
 * Captures a text, a modifier, an int $color, a t_2 $fontStyle, a long $fontWeight and two flag
 * words. It reruns EpisodeItemKt.EpisodeLabel with them on invoke, in constructor order.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.t_2;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class EpisodeTextStyleLambda implements ComposeFunction2 {

    public final /* synthetic */ int $color;
    public final /* synthetic */ t_2 $fontStyle;
    /**
     * Held as a long and passed unchanged as EpisodeLabel's fifth argument.
     */
    public final /* synthetic */ long $fontWeight;
    public final /* synthetic */ int $$dirty;
    public final /* synthetic */ int $$dirty1;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ String $text;

    public EpisodeTextStyleLambda(String text, Modifier modifier, int color, t_2 fontStyle, long fontWeight,
        int dirty, int dirty1) {
        this.$text = text;
        this.$modifier = modifier;
        this.$color = color;
        this.$fontStyle = fontStyle;
        this.$fontWeight = fontWeight;
        this.$$dirty = dirty;
        this.$$dirty1 = dirty1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Only $$dirty gets the lowest bit and re-encoding; $$dirty1 goes through unchanged as the
        // last argument. The incoming int is ignored.
        EpisodeItemKt.EpisodeLabel(this.$text, this.$modifier, this.$color, this.$fontStyle,
            this.$fontWeight, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1), this.$$dirty1);
        return Unit.INSTANCE;
    }
}
