/*
 * Ends the countdown and unblocks the purchasable movie. It then requests movie play info or
 * reloads the single-media data.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.garlador.model.media.enums.PurchasableMovieStatusType

private fun MediaDetailViewModel.onTimerFinished() {
    countDownHolder.value.run {
        timer?.cancel()
        timer = null
    }
    purchasableMovieStateHolder.apply {
        isBlocked = false
        // Play info is requested only if the status is not CommingSoon, the holder is
        // uninitialized and it is idle; otherwise the data is reloaded.
        if (status != PurchasableMovieStatusType.CommingSoon && !isInitialized && isIdle) {
            requestMoviePlayInfo(mediaId)
        } else {
            loadMediaSingleData()
        }
    }
}
