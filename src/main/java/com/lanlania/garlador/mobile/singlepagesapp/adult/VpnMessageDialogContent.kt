/*
 * Shows the VPN message dialog for a Dismissible<VpnGeneralArgs>, passing its message and a
 * dismiss reference bound to that Dismissible.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import app.lambdas.Dismissible
import vpnmessage.VpnMessageDialog

class VpnMessageDialogContent(
    val vpnArgs: Dismissible<VpnGeneralArgs>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null result or a null message gives an empty string, so the dialog always receives
            // text.
            val message = vpnArgs.result?.message ?: ""
            composer.startReplaceGroup(791283453)
            // The dismiss reference is rebuilt only when vpnArgs differs from the remembered one.
            val onDismiss = composer.cache(composer.changed(vpnArgs)) { vpnArgs::dismiss }
            composer.endReplaceGroup()
            VpnMessageDialog(6, 0, composer, Modifier, onDismiss, message)
        }
    }
}
