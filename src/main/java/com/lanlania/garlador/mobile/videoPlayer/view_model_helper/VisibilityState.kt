/*
 * Models whether an error view shows, with its optional message and code.
 */
package com.lanlania.garlador.mobile.videoPlayer.view_model_helper

import zb.ErrorMessage

sealed class VisibilityState {
    class Visible(val payload: ErrorMessage?, val code: Int) : VisibilityState()
    data object Invisible : VisibilityState()
}
