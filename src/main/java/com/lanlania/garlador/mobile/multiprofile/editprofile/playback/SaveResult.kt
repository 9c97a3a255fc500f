/*
 * Outcome of one save; error is set only by a failed request.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback

import com.garlador.model.APIResult

data class SaveResult(
    val saved: Boolean = false,
    val error: APIResult.Error? = null
)
