package com.lanlania.garlador.common_app.core.base

import com.lanlania.garlador.common_app.compose.common.errorLayout

/**
 * Shows the error through the toast helper, with wait forwarded as its hide delay.
 */
fun <T : BaseFragmentAppCompose> T.showAndHideErrorWithDelay(
    error: String,
    wait: Long = 5000L
) {
    showAndHideToastWithDelay({
        errorLayout(this, msg = error)
    }, wait)
}
