/*
 * Shows an error toast event as an ErrorToast, resolving the event's message during composition.
 */
package com.lanlania.garlador.common_app.model

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.common.ErrorToast
import com.lanlania.garlador.common_app.util.resolve

internal class ErrorToastContent(private val event: ToastEvent.Error) {
    @Composable
    fun showToast(scope: ColumnScope) {
        // ErrorToast is called with the caller's ColumnScope as its receiver.
        with(scope) {
            ErrorToast(
                message = event.message.resolve(),
            )
        }
    }
}
