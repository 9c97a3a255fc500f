/*
 * Handles two click actions chosen by kind. Kind 0 flips an episode between disliked and no
 * rating: it cancels a pending debounced request, updates the episode's like state in the view
 * model at once, and then schedules a debounced coroutine that receives both the updated and the
 * original episode. Any other kind opens the season selection dialog of a MediaDetailFragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.common.constant.EpisodeLikeState;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController;
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogTypeKt;
import com.lanlania.garlador.utils.helper.DebounceRequest;

import functions.Callback0;

import kotlin.Unit;

import app.episode.model.EpisodeInfoUiModel;
import app.episode.model.EpisodeUiModel;

public final class DislikeEpisodeAction implements Callback0 {
    public final int kind;
    /**
     * A MediaDetailViewModel for kind 0 and a MediaDetailFragment otherwise. episodeState likewise
     * holds an EpisodeUiModel for kind 0 or an AppWindowSizeClass otherwise.
     */
    public final Object viewModel;
    public final Object episodeState;

    public DislikeEpisodeAction(Object viewModel, int kind, Object episodeState) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.episodeState = episodeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MediaDetailViewModel mediaDetailViewModel = (MediaDetailViewModel) this.viewModel;
                ((DebounceRequest) mediaDetailViewModel.sessionHolder.getValue()).cancel();
                EpisodeUiModel episodeUiModel = (EpisodeUiModel) this.episodeState;
                // Toggles between disliked and no rating.
                EpisodeLikeState episodeLikeState;
                switch (episodeUiModel.episodeInfoDataModel.likeState) {
                    case Dislike:
                        episodeLikeState = EpisodeLikeState.None;
                        break;
                    default:
                        episodeLikeState = EpisodeLikeState.Dislike;
                        break;
                }
                // Builds a copy that carries the new like state. Its id and like state are then
                // read back for the view-model update.
                EpisodeUiModel updatedEpisode = EpisodeUiModel.copy$default(episodeUiModel, EpisodeInfoUiModel.withLikeState(episodeUiModel.episodeInfoDataModel, episodeLikeState), null, false, false, 129023);
                // The view model is updated synchronously here, before the debounced work is
                // scheduled. Example: a Dislike episode becomes None, and a Like or None episode
                // becomes Dislike.
                mediaDetailViewModel.updateEpisodeLikeState(updatedEpisode.id, updatedEpisode.episodeInfoDataModel.likeState);
                ((DebounceRequest) mediaDetailViewModel.downloadManager.getValue()).execute(ViewModelKt.getViewModelScope(mediaDetailViewModel), new MediaDetailViewModel$onDislikeEpisode$1$1(updatedEpisode, mediaDetailViewModel, episodeUiModel, null));
                return Unit.INSTANCE;
            }
            default:
                ((ComposeDialogController) ((MediaDetailFragment) this.viewModel).selectSeasonDialog.getValue()).show(DialogTypeKt.createDialogType$default((AppWindowSizeClass) this.episodeState, false, null, 7), null);
                return Unit.INSTANCE;
        }
    }
}
