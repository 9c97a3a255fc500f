/*
 * Wraps messageDialog with one full-width button in info colours and a fixed null spec, passing
 * the caller's message, label, click and close callbacks straight through.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose2.messageDialog
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors

@Composable
fun VpnPlayWarningScreen(
    modifier: Modifier = Modifier,
    message: String,
    buttonText: String,
    onButtonClicked: () -> Unit,
    onClose: () -> Unit
) {
    // Every argument except spec comes from the caller, so this screen serves any message and
    // button label.
    messageDialog(
        modifier=modifier,
        message=message,
        spec = null,
        content = {
            ButtonWithIcons(
                onClick = onButtonClicked,
                modifier = Modifier.fillMaxWidth(),
                colors = infoButtonColors(),
                text = buttonText,
            )
        },
        onClose=onClose,
    )
}
