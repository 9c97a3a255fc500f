package com.lanlania.garlador.common_app.model

import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.Composable
import app.ui.icontext.DefaultIconText
import helpers.resolveMessage

/** Toast content shown for a [ToastResult.Success]. */
fun SuccessToastContent(result: ToastResult): @Composable h_2.() -> Unit = {
    DefaultIconText(
        icon = null,
        text = resolveMessage((result as ToastResult.Success).message)
    )
}
