package com.lanlania.garlador.mobile.videoPlayer

/**
 * Returns a lambda, so finishCurrentAd runs only when it is invoked.
 */
internal fun VideoPlayerViewModel.destroyAdCallback(): () -> Unit = {
    finishCurrentAd()
}

/**
 * Callback that destroys the current ad.
 */
internal fun VideoPlayerViewModel.onAdDestroyRequested() {
    // This forwards the request directly and adds no checks of its own.
    finishCurrentAd()
}
