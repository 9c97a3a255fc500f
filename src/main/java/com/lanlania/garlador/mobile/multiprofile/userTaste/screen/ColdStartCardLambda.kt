/*
 * Fills the space it is given with a centring BoxWithConstraints. This supplies ColdStartBox with
 * the measured maxWidth it needs to cap the row width, and passes every callback through
 * unchanged.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ColdStartCard(
    dimens: ColdStartDimens,
    confirm: () -> Unit,
    confirmEnabled: () -> Boolean,
    confirmTitle: () -> String,
    cancel: () -> Unit,
) {
    // fillMaxSize makes the box as large as its parent allows, so the row is centred within the
    // whole card.
    BoxWithConstraints(
        Modifier.fillMaxSize(1f),
        contentAlignment = Alignment.Center,
    ) {
        ColdStartBox(
            dimens = dimens,
            confirm = confirm,
            confirmEnabled = confirmEnabled,
            confirmTitle = confirmTitle,
            cancel = cancel
        )
    }
}
