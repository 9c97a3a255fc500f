/*
 * Makes the ad view invisible and the player view visible.
 */
package com.lanlania.garlador.mobile.videoPlayer

import android.view.View

internal fun VideoPlayerViewModel.initViewForAd() {
    adViewVisibility.value = View.INVISIBLE
    playerViewVisibility.value = View.VISIBLE
}
