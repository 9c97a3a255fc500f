package com.lanlania.garlador.vpn_bottom_sheet_mo.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton

/**
 * Uses the shared VPN dialog layout. The caller supplies the message, the button label and a
 * non-null onClose, so a dismiss handler is always passed through.
 */
@Composable
fun VpnPlayWarningScreen(
    modifier: Modifier = Modifier,
    message: String,
    buttonText: String,
    onButtonClicked: () -> Unit,
    onClose: () -> Unit
) {
    VpnDialogScreen(
        modifier=modifier,
        message=message,
        buttons = {
            AppButton(
                onClick = onButtonClicked,
                modifier = Modifier.fillMaxWidth(),
                color = com.microsoft.clarity.zl.c.h(),
            ) {
                Text(
                    text = buttonText,
                )
            }
        },
        onClose=onClose,
    )
}
