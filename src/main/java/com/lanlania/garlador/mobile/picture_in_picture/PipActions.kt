/*
 * Defines the fixed set of picture-in-picture media-control buttons. Each one pairs a drawable
 * resource id, a request code and a request string from the companion constants with a display
 * name.
 */
package com.lanlania.garlador.mobile.picture_in_picture

import android.content.Context
import androidx.annotation.DrawableRes

class PipActions(val context: Context) {

    /**
     * Describes one button; the six actions below use the distinct request codes 0 to 5, one each.
     */
    data class ActionModel(
        @DrawableRes val icon: Int,
        val requestCode: Int,
        val request: String?,
        val name: String
    )

    val playAction = ActionModel(
        icon = 2131231618,
        requestCode = 1,
        request = ACTION_MEDIA_CONTROL_PLAY_REQUEST,
        name = "play"
    )
    val pauseAction = ActionModel(
        icon = 2131231617,
        requestCode = 0,
        request = ACTION_MEDIA_CONTROL_PAUSE_REQUEST,
        name = "pause"
    )
    val skipAdAction = ActionModel(
        icon = 2131231619,
        requestCode = 2,
        request = ACTION_MEDIA_CONTROL_SKIP_AD_REQUEST,
        name = "skip ad"
    )
    /**
     * Unlike the other five actions, this one has no request string, only its own icon and request
     * code 3.
     */
    val skipAdDisabledAction = ActionModel(
        icon = 2131231620,
        requestCode = 3,
        request = null,
        name = "skip ad disabled"
    )
    val forwardAction = ActionModel(
        icon = 2131231616,
        requestCode = 4,
        request = ACTION_MEDIA_CONTROL_FORWARD_REQUEST,
        name = "forward 10 seconds"
    )
    val rewindAction = ActionModel(
        icon = 2131231615,
        requestCode = 5,
        request = ACTION_MEDIA_CONTROL_REWIND_REQUEST,
        name = "rewind 10 seconds"
    )

    /**
     * Request strings used by the action models; the five constants match the five actions that
     * carry a request.
     */
    companion object {
        const val ACTION_MEDIA_CONTROL_PLAY_REQUEST = "PLAY_REQUEST"
        const val ACTION_MEDIA_CONTROL_PAUSE_REQUEST = "PAUSE_REQUEST"
        const val ACTION_MEDIA_CONTROL_SKIP_AD_REQUEST = "SKIP_AD_EPISODE_REQUEST"
        const val ACTION_MEDIA_CONTROL_FORWARD_REQUEST = "TEN_SECONDS_FORWARD_REQUEST"
        const val ACTION_MEDIA_CONTROL_REWIND_REQUEST = "TEN_SECONDS_REWIND_REQUEST"
    }

}
