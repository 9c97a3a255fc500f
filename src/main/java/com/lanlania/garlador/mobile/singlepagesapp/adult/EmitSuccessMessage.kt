/*
 * Wraps the message in ToastResult.Success and emits it on the view model's messageEvents.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.common_app.model.ToastResult
import zb.ErrorMessage

internal suspend fun MediaDetailViewModel.emitSuccessMessage(message: ErrorMessage) {
    messageEvents.emit(ToastResult.Success(message, false))
}
