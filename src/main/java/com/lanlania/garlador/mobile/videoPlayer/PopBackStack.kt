package com.lanlania.garlador.mobile.videoPlayer

/**
 * Sends pop back stack event.
 */
internal suspend fun VideoPlayerViewModel.popBackStack() {
    // This suspends until the channel accepts the event and throws if the channel is closed.
    popBackStackEvent.emit(Unit)
}
