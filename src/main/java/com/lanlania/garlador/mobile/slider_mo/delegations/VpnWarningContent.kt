/*
 * Composable content that shows a two-button dialog for a VPN play warning. The message comes from
 * the args, and the button label is resolved from a string resource id. The end button's action is
 * built from the dismiss state, the args and onVpnPlayed, and the start button's action from the
 * dismiss state alone.
 */
package com.lanlania.garlador.mobile.slider_mo.delegations

import androidx.compose.foundation.lazy.layout.P_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanlania.garlador.media_grid_mo.kid.KidsDialogAction
import com.lanlania.garlador.media_list_mo.kid.DismissDialogActionC
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import dialogs.dialogWithButtons
import app.lambdas.Dismissible
import app.pages.StringResources

internal class VpnWarningContent(
    val args: VpnPlayWarningArgs,
    val argsState: Dismissible<VpnPlayWarningArgs>,
    val onVpnPlayed: P_2,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val message = args.message
        val buttonText = StringResources.stringResource(args.buttonTextRes)
        val endButton = remember(argsState, args, onVpnPlayed) {
            KidsDialogAction(argsState, args, onVpnPlayed, 2)
        }
        val startButton = remember(argsState) { DismissDialogActionC(argsState, 8) }
        // A bound reference to argsState.dismiss is remembered, so the dialog gets the same lambda
        // across recompositions while argsState is unchanged.
        val onDismissRequest = remember(argsState) { argsState::dismiss }
        dialogWithButtons(
            message = message,
            text = buttonText,
            endButton = endButton,
            startButton = startButton,
            onDismissRequest = onDismissRequest,
        )
    }
}
