/*
 * Declares the picture-in-picture contract: implementers publish media-control actions, PiP
 * parameters for manual and automatic entry, the in-PiP flag and playing state as flows, and
 * accept raw action codes, enter requests and mode-change callbacks.
 */
package com.lanlania.garlador.mobile.picture_in_picture

import android.app.PictureInPictureParams
import android.content.res.Configuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface PictureInPictureController {
    fun observeActions(): SharedFlow<MediaControlAction>
    fun observeParams(): SharedFlow<PictureInPictureParams>
    fun observeIsInPip(): StateFlow<Boolean>
    fun observeIsPlaying(): Flow<Boolean>
    fun observeAutoEnterParams(): SharedFlow<PictureInPictureParams>
    fun dispatchAction(action: Int)
    fun enterPip()
    fun onPipModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)
}
