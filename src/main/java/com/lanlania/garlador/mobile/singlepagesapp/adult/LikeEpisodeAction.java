/*
 * Toggles an episode between liked and no rating when invoked. It cancels the debounced request
 * held by downloadManager and copies the episode with the new like state. It then pushes that
 * state to the view model at once and schedules a debounced coroutine through sessionHolder in the
 * view model's scope, passing it both the updated and the original episode. Example: a Like
 * episode becomes None, and a Dislike or None episode becomes Like.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.common.constant.EpisodeLikeState;
import com.lanlania.garlador.utils.helper.DebounceRequest;

import functions.Callback0;

import kotlin.Unit;

import app.episode.model.EpisodeInfoUiModel;
import app.episode.model.EpisodeUiModel;

public final class LikeEpisodeAction implements Callback0 {
    public final MediaDetailViewModel viewModel;
    public final EpisodeUiModel episodeState;

    public LikeEpisodeAction(MediaDetailViewModel viewModel, EpisodeUiModel episodeState) {
        this.viewModel = viewModel;
        this.episodeState = episodeState;
    }

    @Override
    public final Object invoke() {
        MediaDetailViewModel mediaDetailViewModel = this.viewModel;
        ((DebounceRequest) mediaDetailViewModel.downloadManager.getValue()).cancel();
        EpisodeUiModel episodeUiModel = this.episodeState;
        // Toggles between liked and no rating.
        EpisodeLikeState episodeLikeState;
        switch (episodeUiModel.episodeInfoDataModel.likeState) {
            case Like:
                episodeLikeState = EpisodeLikeState.None;
                break;
            default:
                episodeLikeState = EpisodeLikeState.Like;
                break;
        }
        EpisodeUiModel updatedEpisode = EpisodeUiModel.copy$default(episodeUiModel, EpisodeInfoUiModel.withLikeState(episodeUiModel.episodeInfoDataModel, episodeLikeState), null, false, false, 129023);
        // Runs before the debounced request is scheduled, so the view model already holds the new
        // state even if that request is later cancelled.
        mediaDetailViewModel.updateEpisodeLikeState(updatedEpisode.id, updatedEpisode.episodeInfoDataModel.likeState);
        ((DebounceRequest) mediaDetailViewModel.sessionHolder.getValue()).execute(ViewModelKt.getViewModelScope(mediaDetailViewModel), new MediaDetailViewModel$onLikeEpisode$1$1(updatedEpisode, mediaDetailViewModel, episodeUiModel, null));
        return Unit.INSTANCE;
    }
}
