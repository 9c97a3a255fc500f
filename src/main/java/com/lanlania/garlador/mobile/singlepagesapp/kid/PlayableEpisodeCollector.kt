/*
 * Turns play info into the downloadable flag for the episode list.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.garlador.model.media.PlayInfoDataModel
import com.garlador.model.media.playableOrHasWatchLimits
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import kotlinx.coroutines.flow.FlowCollector

class PlayableEpisodeCollector(
    private val episodeViewModel: DetailEpisodesKidsViewModel
) : FlowCollector<PlayInfoDataModel?> {
    override suspend fun emit(value: PlayInfoDataModel?) {
        // A null play info leaves the previous downloadable flag unchanged.
        if (value != null) {
            // The flag takes whatever playableOrHasWatchLimits reports for this play info.
            episodeViewModel.setDownloadable(value.playableOrHasWatchLimits())
        }
    }
}
