/*
 * Shows the VPN dialog in its StartWithVpnWarning form, with null as the last argument, and routes
 * the dialog's dismiss action to the Dismissible args.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.vpn_bottom_sheet_mo.common.core.VpnDialogType
import app.compose2.showVpnDialog
import app.lambdas.Dismissible

class VpnWarningDialogLambda(
    private val args: Dismissible<VpnGeneralArgs>,
) {
    @Composable
    operator fun invoke() {
        val dialogTypes = VpnDialogType.StartWithVpnWarning

        // The bound dismiss reference is remembered per args, so recomposition passes the same
        // instance to the dialog.
        val dismissHandler = remember(args) {
            args::dismiss
        }
        showVpnDialog(
            Modifier,
            dialogTypes,
            dismissHandler,
            null,
        )
    }
}
