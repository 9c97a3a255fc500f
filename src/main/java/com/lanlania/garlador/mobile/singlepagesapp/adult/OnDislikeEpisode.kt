/*
 * Sends an episode's new dislike state and reports any failure. If the call fails, it handles the
 * error and restores the like state the episode had before the change.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.episode.model.EpisodeUiModel
import com.garlador.model.APIResult

private suspend fun MediaDetailViewModel.onDislikeEpisode(
    newEpisode: EpisodeUiModel,
    episode: EpisodeUiModel
) {
    when (
        val dislikeResponse = if (newEpisode.isDislike()) {
            userRepository.fetchProfileAge(newEpisode.id)
        } else {
            userRepository.removeProfileById(newEpisode.id)
        }
    ) {
        is APIResult.Success -> {
            // all goods
        }

        is APIResult.Error -> {
            handleApiError(dislikeResponse)
            // revert back
            updateEpisodeLikeState(episode.id, episode.episodeInfoDataModel.likeState)
        }
    }
}
