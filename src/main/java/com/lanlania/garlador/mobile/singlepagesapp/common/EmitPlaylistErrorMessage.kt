/*
 * Emits the given text as a failure toast on the view model's message events.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import com.lanlania.garlador.common_app.model.ToastResult
import zb.toUiText

internal suspend fun MediaDetailBaseViewModel.emitPlaylistErrorMessage(message: String) {
    messageEvents.emit(ToastResult.Failure(message.toUiText(), true))
}
