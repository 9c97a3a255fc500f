package com.lanlania.garlador.mobile.picture_in_picture

import android.app.PictureInPictureParams
import android.content.res.Configuration
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.q0_2
import kotlinx.coroutines.flow.v0_2

/**
 * Callers observe actions, params and mode through streams, and push changes through
 * dispatchAction, enterPip and onPipModeChanged.
 */
interface PictureInPictureController {
    fun observeActions(): q0_2<MediaControlAction>
    fun observeParams(): q0_2<PictureInPictureParams>
    fun observeIsInPip(): v0_2<Boolean>
    fun observeIsPlaying(): d_2<Boolean>
    fun observeAutoEnterParams(): q0_2<PictureInPictureParams>
    fun dispatchAction(action: Int)
    fun enterPip()
    fun onPipModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)
}
