package com.lanlania.garlador.common_app.model

import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.compose.common.labelText
import helpers.resolveMessage

/** Toast content shown for a [ToastResult.Failure]. */
fun FailureToastContent(result: ToastResult): @Composable h_2.() -> Unit = {
    labelText(resolveMessage((result as ToastResult.Failure).message))
}
