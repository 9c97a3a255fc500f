/*
 * Click callback for one episode. It first passes the captured EpisodeUiModel to the onItemClick
 * handler. It then builds an EpisodeItemKt$EpisodeItem$1$1$4$1$1$1$1$1 object from the same
 * episode and the two k0_2 delegates, and hands that object and the coroutine scope to
 * BuildersKt.b.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.k0_2;

import functions.Callback0;
import functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import app.episode.model.EpisodeUiModel;

public final class EpisodeItemClickAction implements Callback0 {

    public final /* synthetic */ CoroutineScope $coroutineScope;
    public final /* synthetic */ EpisodeUiModel $episode;
    public final /* synthetic */ k0_2 $isDownloaded$delegate;
    public final /* synthetic */ k0_2 $isMarkingWatched$delegate;
    public final /* synthetic */ Function1 $onItemClick;

    public EpisodeItemClickAction(Function1 onItemClick, EpisodeUiModel episode, CoroutineScope scope,
        k0_2 isDownloaded, k0_2 isMarkingWatched) {
        this.$onItemClick = onItemClick;
        this.$episode = episode;
        this.$coroutineScope = scope;
        this.$isDownloaded$delegate = isDownloaded;
        this.$isMarkingWatched$delegate = isMarkingWatched;
    }

    @Override
    public final Object invoke() {
        Function1 handler = this.$onItemClick;
        EpisodeUiModel ep = this.$episode;
        // The handler runs synchronously, before the follow-up object is created, so its effects
        // come first.
        handler.invoke(ep);
        // Receives this action's episode and both k0_2 delegates, with null as the last
        // constructor argument.
        EpisodeItemKt$EpisodeItem$1$1$4$1$1$1$1$1 call = new EpisodeItemKt$EpisodeItem$1$1$4$1$1$1$1$1(
            ep, this.$isDownloaded$delegate, this.$isMarkingWatched$delegate, null);
        BuildersKt.b(this.$coroutineScope, null, null, call, 3);
        return Unit.INSTANCE;
    }
}
