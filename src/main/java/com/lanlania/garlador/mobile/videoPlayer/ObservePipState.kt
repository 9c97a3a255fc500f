package com.lanlania.garlador.mobile.videoPlayer

import kotlinx.coroutines.flow.collectLatest

/**
 * PIP - Forwards PIP state changes to the controller.
 */
internal suspend fun VideoPlayerViewModel.observePipState() {
    // This suspends until the flow completes, so launch it in its own coroutine.
    derivedStates.pipRemoteActionsMode.collectLatest { state ->
        pictureInPictureHandler.setState(state)
    }
}
