/*
 * Handles a play request for one episode. If the play info is restricted by watch limits, it only
 * shows the profile policy dialog. Otherwise it cancels any running download-options job,
 * refreshes the chosen episode's entry in the episodes view model, and requests that episode's
 * download option for playback.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.garlador.model.media.restrictedByWatchLimits
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.selectProfilePolicyDialogType
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel
import app.episode.model.EpisodeUiModel

class PlayEpisodeAction(
    private val viewModel: MediaDetailKidViewModel,
    private val fragment: MediaDetailKidFragment,
    private val dialogParams: AppWindowSizeClass,
    private val episodesViewModel: DetailEpisodesKidsViewModel,
    private val episode: EpisodeUiModel
) : () -> Unit {
    override fun invoke() {
        val restrictedByWatchType = viewModel.playInfo.restrictedByWatchLimits()
        if (restrictedByWatchType) {
            fragment.profilePolicyPlayableDialog.show(
                dialogParams.selectProfilePolicyDialogType(false),
                null
            )
        } else {
            // Stop any download-options request that is still running
            val downloadOptionsViewModel = fragment.downloadOptionsViewModel
            val job = downloadOptionsViewModel.currentJob
            if (job != null && job.isActive) {
                job.cancel(null)
            }
            // currentJob is cleared even when the job had already finished, so the slot is empty
            // before the request made at the end.
            downloadOptionsViewModel.currentJob = null
            with(episodesViewModel) {
                clearSelectedEpisode()
                val id = episode.id
                // When episodeAt yields null for the found index, the list and
                // selectedEpisodeIndex stay untouched, but the playback request below still runs.
                val index = indexOfEpisode(id)
                val newEpisode = episodeAt(index)
                if (newEpisode != null) {
                    selectedEpisodeIndex = index
                    // The entry at the same index is replaced by a copy with its local download
                    // info dropped and both playing flags cleared.
                    replaceEpisode(
                        newEpisode.copy(
                            localDownloadInfo = null,
                            isPlaying = false,
                            isPlayable = false
                        ),
                        index
                    )
                }
            }
            fragment.downloadOptionsViewModel.getDownloadOption(id = episode.id, forPlayback = true)
        }
    }
}
