/*
 * Shows a back-arrow icon button wired to onNavigate, and emits nothing when onNavigate is null,
 * leaving the slot empty.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun IconButtonContent(onNavigate: (() -> Unit)?, tinted: Boolean) {
    onNavigate?.let { navigate ->
        IconButton(
            onClick = navigate,
            content = {

                BackButtonIcon(tinted)
            },
        )
    }
}
