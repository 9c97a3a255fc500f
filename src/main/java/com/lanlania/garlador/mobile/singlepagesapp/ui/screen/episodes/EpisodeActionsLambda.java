/*
 * Captures a modifier, a SortOrder item, play, favorite and share callbacks, a long animation
 * duration and a change-flag word. It reruns SortComponents.SortPopup with them when invoked with
 * a Composer. The bridge invoke unboxes its arguments and forwards them to the typed invoke.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.episodes.SortOrder;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class EpisodeActionsLambda implements ComposeFunction2 {

    public final /* synthetic */ Callback0 $onFavorite;
    public final /* synthetic */ Callback0 $onPlay;
    public final /* synthetic */ Callback0 $onShare;
    public final /* synthetic */ long $animationDuration;
    public final /* synthetic */ int $$dirty;
    public final /* synthetic */ SortOrder $item;
    public final /* synthetic */ Modifier $modifier;

    /**
     * Takes onPlay before onFavorite, unlike the field declarations. SortPopup receives the values
     * in this constructor order.
     */
    public EpisodeActionsLambda(Modifier modifier, SortOrder item, Callback0 onPlay, Callback0 onFavorite, Callback0 onShare, long animDuration, int dirty) {
        this.$modifier = modifier;
        this.$item = item;
        this.$onPlay = onPlay;
        this.$onFavorite = onFavorite;
        this.$onShare = onShare;
        this.$animationDuration = animDuration;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // The incoming int plays no part. Flags come from $$dirty with the lowest bit set,
        // re-encoded by updateChangedFlags.
        SortComponents.SortPopup(
            this.$modifier, this.$item, this.$onPlay, this.$onFavorite, this.$onShare, this.$animationDuration,
            composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
        return Unit.INSTANCE;
    }
}
