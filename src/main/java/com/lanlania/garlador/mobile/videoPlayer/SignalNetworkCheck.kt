/*
 * Emits true on the no-internet event unconditionally, without checking any result.
 */
package com.lanlania.garlador.mobile.videoPlayer

internal suspend fun VideoPlayerViewModel.signalNetworkCheck() {
    noInternetConnectionEvent.emit(true)
}
