/*
 * Loads the first page of up to 100 episodes for a season, publishes them, and starts a background
 * sync with downloads. For a logged-in user, a second coroutine fetches per-episode info and
 * merges it into the episode list. It then requests season play info. A failed episode fetch
 * reports the error and returns at once, so nothing after it runs, including the play info
 * request. Null data only skips publishing; the rest still runs.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.lifecycle.viewModelScope
import app.episode.model.EpisodeUiModel
import app.episode.model.toEpisodeUiModel
import app.episode.model.toEpisodeStateInfo
import app.episodes.SeasonUiModel
import com.garlador.model.APIResult
import com.garlador.model.episode.EpisodeInfoDataModel
import com.lanlania.garlador.common.constant.PlayInfoType
import kotlinx.coroutines.launch

internal suspend fun MediaDetailViewModel.getSeasonEpisodes(season: SeasonUiModel) {

    val seasonEpisodes = when (val result = mediaRepository.fetchSeasonEpisodes(season.id, 1, 100)) {
        is APIResult.Success ->
            result.data?.map { it.toEpisodeUiModel(true) }

        is APIResult.Error -> {
            checkResponseError(result)
            return
        }
    }
    // When the request succeeds but carries no data, the list is not replaced and no download sync
    // starts.
    seasonEpisodes?.let {
        setEpisodes(it)
        // Launched separately so this function goes on to the login check and play info request
        // without waiting for the sync.
        viewModelScope.launch {
            syncEpisodesWithDownloads()
        }
    }
    if (userRepository.isLoggedIn()) {
        viewModelScope.launch {
            when (val mediaLikeStateResult =
                userRepository.getSeasonsEpisode(season.id)) {
                is APIResult.Success ->
                    mediaLikeStateResult.data?.let {
                        if (it.isNotEmpty()) {
                            // Reads the state when the coroutine runs, not the local list, so it
                            // merges into whatever episodes are current at that point, including
                            // changes from the download sync.
                            val episodes = uiState.value.seasonEpisodes
                            // merge the fetched per-episode info into the current episode list
                            val updateStateMap = mutableMapOf<Long, EpisodeInfoDataModel?>()
                            // If two entries share a mediaId, the later one wins; entries without one are
                            // skipped.
                            it.forEach { info ->
                                info.mediaId?.let { id -> updateStateMap[id] = info }
                            }
                            val updatedList = mutableListOf<EpisodeUiModel>().apply {
                                episodes.forEach {
                                    // Example: if the map holds info for id 7, the episode with id
                                    // 7 is copied with new state info; the others are added
                                    // unchanged, in their original order.
                                    val info = updateStateMap[it.id]
                                    val updatedEpisode = if (info != null) {
                                        it.copy(
                                            episodeInfoDataModel = info.toEpisodeStateInfo()
                                        )
                                    } else {
                                        it
                                    }
                                    add(updatedEpisode)
                                }
                            }
                            setEpisodes(updatedList)
                        }
                    }

                is APIResult.Error ->
                    checkResponseError(mediaLikeStateResult)
            }
        }
    }

    // Reached only when the first fetch succeeded, whether or not its data was null.
    requestPlayInfo(season.id, PlayInfoType.SeasonPlayInfo)
}
