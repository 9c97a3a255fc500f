/*
 * Shows a message dialog with the VPN args' message; it is dismissed through a callback built from
 * the same dismissible state.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import app.lambdas.Dismissible
import app.compose2.showMessageDialog

class KidsVpnMessageContent(
    private val vpnArgsState: Dismissible<VpnGeneralArgs>
) {
    @Composable
    operator fun invoke() {
        // A null result or null message falls back to an empty string.
        val message = vpnArgsState.result?.message ?: ""
        val onClick = remember(vpnArgsState) { VpnWarningDismissCallback(vpnArgsState) }
        showMessageDialog(Modifier, message, onClick)
    }
}
