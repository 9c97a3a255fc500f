package com.lanlania.garlador.mobile.videoPlayer

/**
 * Callback that destroys the current ad.
 */
internal fun VideoPlayerViewModel.onAdDestroyRequested() {
    // This forwards the request directly and adds no checks of its own.
    destroyCurrentAd()
}
