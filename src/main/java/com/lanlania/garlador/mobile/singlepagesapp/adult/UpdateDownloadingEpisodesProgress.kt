/*
 * Starts a progress update for each episode whose local download is in progress, passing the
 * receiver scope and the episode's list index to the fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.garlador.model.media.local.DownloadStatusType
import kotlinx.coroutines.CoroutineScope
import app.episode.model.EpisodeUiModel

internal fun CoroutineScope.updateDownloadingEpisodesProgress(
	episodes: List<EpisodeUiModel>,
	fragment: MediaDetailFragment,
) {
	episodes.forEachIndexed { index, episodeUiModel ->
		if (episodeUiModel.localDownloadInfo.status == DownloadStatusType.InProgress) {
			fragment.updateDownloadingEpisodeProgress(this, episodeUiModel, index)
		}
	}
}
