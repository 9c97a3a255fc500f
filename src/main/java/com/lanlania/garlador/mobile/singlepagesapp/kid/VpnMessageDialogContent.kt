/*
 * Renders a plain message dialog for VPN notices, passing the message from the dismissible
 * argument state and a remembered DismissDialogAction to MessageDialog.showMessageDialog.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.compose2.MessageDialog
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import com.lanlania.garlador.mobile.fragments.live_browser.mini_player.DismissDialogAction
import app.lambdas.Dismissible

class VpnMessageDialogContent (private val argState: Dismissible<VpnGeneralArgs>) :
    (
    Composer,
    Int,
) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 0x2 and the composer is skipping, the body is
        // skipped and the earlier output is kept.
        if ((changed and 0x3) == 0x2 && composer.skipping) composer.skipToGroupEnd()
        else {
            // A missing result shows an empty message instead of failing.
            val message = argState.result?.message ?: ""
            composer.startReplaceGroup(25208761)
            // Reuse the cached dismiss callback unless the dialog state changed
            val argStateChanged = composer.changed(argState)
            var onDismiss = composer.rememberedValue()
            if (argStateChanged || onDismiss === Composer.Empty) {
                onDismiss = DismissDialogAction(argState, 2)
                composer.updateRememberedValue(onDismiss)
            }
            composer.endReplaceGroup()
            // The remembered value is untyped, so it is cast back to () -> Unit before it is
            // passed as the dismiss handler.
            MessageDialog.showMessageDialog(
                6,
                0,
                composer,
                Modifier,
                onDismiss as () -> Unit,
                message
            )
        }
    }
}
