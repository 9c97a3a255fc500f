package com.lanlania.garlador.mobile.videoPlayer

/**
 * Returns a lambda, so destroyCurrentAd runs only when it is invoked.
 */
internal fun VideoPlayerViewModel.destroyAdCallback(): () -> Unit = {
    destroyCurrentAd()
}

/**
 * Callback that destroys the current ad.
 */
internal fun VideoPlayerViewModel.onAdDestroyRequested() {
    // This forwards the request directly and adds no checks of its own.
    destroyCurrentAd()
}
