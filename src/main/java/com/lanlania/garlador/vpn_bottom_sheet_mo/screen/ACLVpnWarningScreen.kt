package com.lanlania.garlador.vpn_bottom_sheet_mo.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose2.showMessageDialog

/**
 * Shows the VPN dialog with the message and no action button.
 */
@Composable
fun ACLVpnWarningScreen(
    modifier: Modifier = Modifier, message: String, onClose: () -> Unit
) {
    // No buttons: only the dialog's own close calls onClose.
    showMessageDialog(modifier = modifier, message = message, onClose = onClose)
}
