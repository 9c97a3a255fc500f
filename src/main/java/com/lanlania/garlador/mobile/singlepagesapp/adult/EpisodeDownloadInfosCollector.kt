/*
 * Merges collected download infos into the current season episodes by id and writes the merged
 * list back through setEpisodes.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.episode.model.LocalDownloadInfoUiModel
import kotlinx.coroutines.flow.FlowCollector

class EpisodeDownloadInfosCollector(private val fragment: MediaDetailFragment) :
		FlowCollector<List<LocalDownloadInfoUiModel>> {
	override suspend fun emit(value: List<LocalDownloadInfoUiModel>) {
		fragment.viewModel.apply {
			if (value.isNotEmpty()) {
				val episodes = uiState.value.seasonEpisodes
				// If two infos share an id, the last one wins. Episodes with no matching id stay
				// unchanged, and an empty list skips the update entirely.
				val updatedInfoMap = value.associateBy { it.id }
				val updatedEpisodes = episodes.map { episode ->
					updatedInfoMap[episode.id]?.let { updatedInfo ->
						episode.copy(
							localDownloadInfo = updatedInfo,
						)
					} ?: episode
				}
				setEpisodes(updatedEpisodes)
			}
		}
	}
}
