package com.lanlania.garlador.mobile.picture_in_picture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

/**
 * The picture-in-picture window's buttons and its closing, as the player activity acts on them.
 * The ten-second buttons have no change of their own and are not passed on.
 */
class PipHelper(controller: PictureInPictureController) {
    val eventPipChange: Flow<PipChangeAction> = merge(
        controller.observeActions().mapNotNull {
            when (it) {
                MediaControlAction.Play -> PipChangeAction.PlayClicked
                MediaControlAction.Pause -> PipChangeAction.PauseClicked
                MediaControlAction.SkipAdEpisode -> PipChangeAction.NextClicked
                else -> null
            }
        },
        controller.observeIsInPip().drop(1).filter { !it }.map { PipChangeAction.RestoreMediaSession },
    )
}
