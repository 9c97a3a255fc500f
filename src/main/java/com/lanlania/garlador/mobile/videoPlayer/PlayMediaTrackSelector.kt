package com.lanlania.garlador.mobile.videoPlayer

import G0.a_2
import p1.h_2

/**
 * Applies the stored video quality value to the track selector when the check on
 * [qualityLimitConfig] passes.
 *
 * @param trackSelector The track selector whose parameters are updated.
 */
internal fun VideoPlayerViewModel.setupTrackSelector(
  trackSelector: h_2
) {

    if (a_2.v(qualityLimitConfig)) {
        // toIntOrNull gives null for a blank or non-numeric setting, so "720" gives 720 and "abc"
        // gives null.
        val videoQuality = settings.playerSettings.videoQuality.toIntOrNull()

        val newParameters = trackSelector.i()
        // Only a numeric quality value is applied to the parameters
        videoQuality?.let {
            newParameters.d = it
        }
        // The parameters are still reapplied when the stored value is not numeric.
        trackSelector.g(
            h_2.d_2(newParameters)
        )
    }
}
