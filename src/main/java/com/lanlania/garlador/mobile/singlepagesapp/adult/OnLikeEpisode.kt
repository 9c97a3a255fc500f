/*
 * Sends an episode's new like state and reports any failure. If the call fails, it handles the
 * error and puts back the earlier like state.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.episode.model.EpisodeUiModel
import com.garlador.model.APIResult

private suspend fun MediaDetailViewModel.onLikeEpisode(
    newEpisode: EpisodeUiModel,
    episode: EpisodeUiModel
) {
    when (
        val likeResponse = if (newEpisode.isLike()) {
            userRepository.fetchProfileDetail(newEpisode.id)
        } else {
            userRepository.fetchMediaLikeState(newEpisode.id)
        }
    ) {
        is APIResult.Success -> {
            // all goods
        }

        is APIResult.Error -> {
            handleApiError(likeResponse)
            // revert back
            updateEpisodeLikeState(episode.id, episode.episodeInfoDataModel.likeState)
        }
    }
}
