package com.lanlania.garlador.mobile.picture_in_picture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import playback.MediaController

/**
 * The picture-in-picture window's buttons and its closing, as the player activity acts on them.
 * The ten-second buttons seek the player here and have no change of their own.
 */
class PipHelper(controller: PictureInPictureController, mediaController: MediaController) {
    val eventPipChange: Flow<PipChangeAction> = merge(
        controller.observeActions().mapNotNull {
            when (it) {
                MediaControlAction.Play -> PipChangeAction.PlayClicked
                MediaControlAction.Pause -> PipChangeAction.PauseClicked
                MediaControlAction.SkipAdEpisode -> PipChangeAction.NextClicked
                MediaControlAction.TenSecondsForward -> { mediaController.seekForward(); null }
                MediaControlAction.TenSecondsRewind -> { mediaController.seekBackward(); null }
            }
        },
        controller.observeIsInPip().drop(1).filter { !it }.map { PipChangeAction.RestoreMediaSession },
    )
}
