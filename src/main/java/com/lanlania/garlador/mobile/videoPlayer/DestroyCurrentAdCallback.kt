package com.lanlania.garlador.mobile.videoPlayer

/**
 * Returns a lambda, so destroyCurrentAd runs only when it is invoked.
 */
internal fun VideoPlayerViewModel.destroyAdCallback(): () -> Unit = {
    destroyCurrentAd()
}
