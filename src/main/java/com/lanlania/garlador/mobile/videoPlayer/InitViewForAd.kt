package com.lanlania.garlador.mobile.videoPlayer

import android.view.View

internal fun VideoPlayerViewModel.initViewForAd() {
    // INVISIBLE hides the ad view but keeps its layout space.
    adViewState.value = View.INVISIBLE
    showContentState.value = View.VISIBLE
}
