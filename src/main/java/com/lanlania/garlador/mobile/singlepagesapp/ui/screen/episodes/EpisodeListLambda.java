/*
 * Captures everything for one EpisodeItemKt.EpisodeItem call and reruns it with a supplied
 * Composer. The captured values are the EpisodeUiModel, a modifier, four visibility flags, six
 * Function1 handlers and two flag words. The bridge invoke casts and unboxes its arguments, then
 * the typed invoke passes the values in constructor order.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

import app.episode.model.EpisodeUiModel;

public final class EpisodeListLambda implements ComposeFunction2 {

    public final /* synthetic */ Function1 $onDownloadClick;
    public final /* synthetic */ Function1 $onFavoriteClick;
    public final /* synthetic */ Function1 $onMoreClick;
    public final /* synthetic */ Function1 $onPlayClick;
    public final /* synthetic */ Function1 $onShareClick;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ boolean $showDownload;
    public final /* synthetic */ boolean $showFavorite;
    public final /* synthetic */ boolean $showPlay;
    public final /* synthetic */ boolean $showShare;
    public final /* synthetic */ EpisodeUiModel $episode;
    public final /* synthetic */ Function1 $onEpisodeClick;
    public final /* synthetic */ Modifier $modifier;

    /**
     * All six handlers are Function1 and all four flags are boolean. Their position here is the
     * only thing tying each one to its role in EpisodeItem, so reordering compiles but swaps
     * behaviour.
     */
    public EpisodeListLambda(EpisodeUiModel episode, Modifier modifier, boolean showFavorite, boolean showPlay,
        boolean showDownload, boolean showShare, Function1 onEpisodeClick,
        Function1 onFavoriteClick, Function1 onPlayClick, Function1 onDownloadClick,
        Function1 onShareClick, Function1 onMoreClick, int changed, int changed1) {
        this.$episode = episode;
        this.$modifier = modifier;
        this.$showFavorite = showFavorite;
        this.$showPlay = showPlay;
        this.$showDownload = showDownload;
        this.$showShare = showShare;
        this.$onEpisodeClick = onEpisodeClick;
        this.$onFavoriteClick = onFavoriteClick;
        this.$onPlayClick = onPlayClick;
        this.$onDownloadClick = onDownloadClick;
        this.$onShareClick = onShareClick;
        this.$onMoreClick = onMoreClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Both flag words are re-encoded, but only the first has its lowest bit set beforehand.
        // The incoming int i is ignored.
        EpisodeItemKt.EpisodeItem(this.$episode, this.$modifier, this.$showFavorite, this.$showPlay,
            this.$showDownload, this.$showShare, this.$onEpisodeClick, this.$onFavoriteClick,
            this.$onPlayClick, this.$onDownloadClick, this.$onShareClick, this.$onMoreClick,
            composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1),
            RecomposeScopeImplKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
