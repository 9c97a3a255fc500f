package com.lanlania.garlador.mobile.videoPlayer

import kotlinx.coroutines.flow.collectLatest

/**
 * PIP - Observes auto-enter changes and forwards them to the controller.
 */
internal suspend fun VideoPlayerViewModel.observeAutoEnter() {
    // collectLatest cancels an unfinished forward when a newer value arrives.
    derivedStates.isPictureInPictureEnabledByApp.collectLatest { enabled ->
        pictureInPictureHandler.setPlaying(enabled)
    }
}
