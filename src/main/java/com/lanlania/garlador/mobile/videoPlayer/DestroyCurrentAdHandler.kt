/*
 * Returns a lambda that finishes the current ad each time invoked.
 */
package com.lanlania.garlador.mobile.videoPlayer

internal fun VideoPlayerViewModel.destroyCurrentAdHandler(): () -> Unit = {
    finishCurrentAd()
}
