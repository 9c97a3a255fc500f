package com.lanlania.garlador.common_app.core.base

import android.widget.Toast
import com.lanlania.garlador.common_app.compose.common.ErrorToastMessage

/**
 * Shows the error through the toast helper, with wait forwarded as its hide delay.
 */
fun <T : BaseFragmentAppCompose> T.showAndHideErrorWithDelay(
    error: String,
    wait: Long = 5000L
) {
    showAndHideToastWithDelay({
        ErrorToastMessage(error)
    }, wait)
}

/**
 * Shows message as a short system toast; nothing is shown when the fragment has no context.
 */
fun <T : BaseFragmentAppCompose> T.toast(message: String) {
    context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}
