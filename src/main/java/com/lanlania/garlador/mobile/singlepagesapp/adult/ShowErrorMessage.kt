/*
 * Wraps the message in a ToastResult.Failure, with false as its second argument, and emits it on
 * messageEvents.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.common_app.model.ToastResult
import zb.ErrorMessage

internal suspend fun MediaDetailViewModel.showErrorMessage(message: ErrorMessage) {
    messageEvents.emit(
        ToastResult.Failure(
            message,
            false
        )
    )
}
