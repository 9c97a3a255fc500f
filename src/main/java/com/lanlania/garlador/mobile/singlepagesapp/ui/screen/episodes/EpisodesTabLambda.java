/*
 * Captures all arguments of one EpisodesTabScreenKt.EpisodesTabScreen call and reruns it with a
 * supplied Composer. The captured values are the tab UI model, two modifiers, an app bar
 * elevation, three booleans, six Function1 item handlers, three Callback0 callbacks and three flag
 * words. The bridge invoke unboxes the Composer and int, and the typed invoke passes the captured
 * values back in constructor order.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.episodes.EpisodesTabUiModel;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class EpisodesTabLambda implements ComposeFunction2 {

    /**
     * A second modifier distinct from $modifier; EpisodesTabScreen receives $modifier second and
     * this one third.
     */
    public final /* synthetic */ Modifier $contentModifier;
    public final /* synthetic */ EpisodesTabUiModel $tabState;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ float $appBarElevation;
    /**
     * The constructor takes isRefreshing, showFavorite, then showPlay, and the call uses that
     * order rather than the field declaration order.
     */
    public final /* synthetic */ boolean $showPlay;
    public final /* synthetic */ boolean $showFavorite;
    public final /* synthetic */ boolean $isRefreshing;
    public final /* synthetic */ Function1 $onItemClick;
    public final /* synthetic */ Function1 $onItemPlay;
    public final /* synthetic */ Function1 $onItemFavorite;
    public final /* synthetic */ Function1 $onItemShare;
    public final /* synthetic */ Function1 $onItemDownload;
    public final /* synthetic */ Function1 $onItemMore;
    public final /* synthetic */ Callback0 $onRefresh;
    public final /* synthetic */ Callback0 $onRetry;
    public final /* synthetic */ Callback0 $onBack;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ int $$changed2;

    /**
     * The six item handlers share the Function1 type and the three callbacks share Callback0. Only
     * their position here fixes which role each fills in EpisodesTabScreen.
     */
    public EpisodesTabLambda(EpisodesTabUiModel tabState, Modifier modifier, Modifier contentModifier,
        float appBarElevation, boolean isRefreshing, boolean showFavorite, boolean showPlay,
        Function1 onItemClick, Function1 onItemPlay, Function1 onItemFavorite,
        Function1 onItemShare, Function1 onItemDownload, Function1 onItemMore,
        Callback0 onRefresh, Callback0 onRetry, Callback0 onBack,
        int changed, int changed1, int changed2) {
        this.$tabState = tabState;
        this.$modifier = modifier;
        this.$contentModifier = contentModifier;
        this.$appBarElevation = appBarElevation;
        this.$isRefreshing = isRefreshing;
        this.$showFavorite = showFavorite;
        this.$showPlay = showPlay;
        this.$onItemClick = onItemClick;
        this.$onItemPlay = onItemPlay;
        this.$onItemFavorite = onItemFavorite;
        this.$onItemShare = onItemShare;
        this.$onItemDownload = onItemDownload;
        this.$onItemMore = onItemMore;
        this.$onRefresh = onRefresh;
        this.$onRetry = onRetry;
        this.$onBack = onBack;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // The three flag words are treated differently. The first gets the lowest bit set and is
        // re-encoded, the second is re-encoded only, and the third is passed exactly as captured.
        // The incoming int is ignored.
        EpisodesTabScreenKt.EpisodesTabScreen(
            this.$tabState, this.$modifier, this.$contentModifier, this.$appBarElevation,
            this.$isRefreshing, this.$showFavorite, this.$showPlay,
            this.$onItemClick, this.$onItemPlay, this.$onItemFavorite, this.$onItemShare,
            this.$onItemDownload, this.$onItemMore, this.$onRefresh, this.$onRetry, this.$onBack,
            composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
            RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$changed2);
        return Unit.INSTANCE;
    }
}
