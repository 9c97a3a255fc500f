package com.lanlania.garlador.vpn_bottom_sheet_mo.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows the dialog with the message as header text; the primary action does nothing.
 */
@Composable
fun ACLVpnWarningScreen(
    modifier: Modifier = Modifier, message: String, onClose: () -> Unit
) {
    // The primary action is an empty lambda, so only the secondary action calls onClose.
    VpnDialogScreen(modifier = modifier, headerText = message, primaryActionScreen = {
    }, secondaryActionScreen = onClose)
}
