/*
 * Shows the adult grid's VPN warning as a dialog with the args' message and a button label
 * resolved from its string resource. The button runs a VpnWarningActionInvoker, and both other
 * callbacks dismiss the sheet.
 */
package com.lanlania.garlador.media_grid_mo.adult

import app.dialog.actions.VpnWarningActionInvoker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import dialog.dialogWithButtons
import app.lambdas.Dismissible
import app.pages.StringResources

@Composable
fun AdultVpnWarningContent(
    args: VpnPlayWarningArgs,
    scope: Dismissible<VpnPlayWarningArgs>,
    fragment: AdultMediaGridFragment
) {
    val message = args.message
    val buttonText = StringResources.resolve(currentComposer, args.buttonTextRes)
    // The click handler is rebuilt only when the sheet, args or fragment change, so recompositions
    // reuse the same object.
    val onClick = remember(scope, args, fragment) {
        VpnWarningActionInvoker(scope, 1, args, fragment)
    }
    dialogWithButtons(
        Modifier,
        message,
        buttonText,
        onClick,
        scope::dismiss,
        scope::dismiss
    )
}
