/*
 * Renders the ACL and VPN dialog as a composable function object: it reads both messages from the
 * dismissible argument state and passes them, with a remembered dismiss callback, to
 * AclVpnDialog.showAclVpnDialog.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.ui.acl.AclVpnDialog
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.mobile.kids.KidsDialogDismissAllAction
import com.lanlania.garlador.mobile.singlepagesapp.ui.modal.acl.ACLMessageArg
import app.lambdas.Dismissible

class AclMessageDialogContent (private val argState: Dismissible<ACLMessageArg>) :
    (
    Composer,
    Int,
) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 0x2 and the composer reports skipping, the whole
        // body is skipped and the previous output is kept.
        if ((changed and 0x3) == 0x2 && composer.skipping) composer.skipToGroupEnd()
        else {
            // A null result shows both messages as empty strings rather than failing.
            val aclMessage = argState.result?.aclMessage ?: ""
            val vpnMessage = argState.result?.vpnMessage ?: ""
            composer.startReplaceGroup(963391408)
            // Reuse the cached dismiss callback unless the dialog state changed
            val argStateChanged = composer.changed(argState)
            var onDismiss = composer.rememberedValue()
            if (argStateChanged || onDismiss === Composer.Empty) {
                onDismiss = KidsDialogDismissAllAction(argState, 4)
                composer.updateRememberedValue(onDismiss)
            }
            composer.endReplaceGroup()
            // rememberedValue returns an untyped value, so the stored callback is cast back to ()
            // -> Unit here; the suppression on invoke covers this cast.
            AclVpnDialog.showAclVpnDialog(
                6,
                composer,
                Modifier,
                onDismiss as () -> Unit,
                aclMessage,
                vpnMessage
            )
        }
    }
}
