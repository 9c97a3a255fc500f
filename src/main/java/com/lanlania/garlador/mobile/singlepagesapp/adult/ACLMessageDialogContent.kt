/*
 * Renders a dialog that shows an ACL message and a VPN message, both taken from the result of a
 * Dismissible argument. Dismissing the dialog calls dismiss on that same argument.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import app.ui.acl.AclVpnDialog
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import com.lanlania.garlador.mobile.singlepagesapp.ui.modal.acl.ACLMessageArg
import app.lambdas.Dismissible

class ACLMessageDialogContent(
    val aclMessageArg: Dismissible<ACLMessageArg>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping.
        // For example, changed = 6 gives 6 and 3 = 2, so a skipping composer jumps to the group
        // end.
        if ((changed and 0x3) != 2 || !composer.skipping) {
            // A null result or a null message gives an empty string, so AclVpnDialog always
            // receives two non-null strings.
            val aclMessage = aclMessageArg.result?.aclMessage ?: ""
            val vpnMessage = aclMessageArg.result?.vpnMessage ?: ""
            composer.startReplaceGroup(261509740)
            // The dismiss lambda is cached and is rebuilt only when aclMessageArg differs from the
            // remembered one, so AclVpnDialog gets the same instance across recompositions.
            val onDismiss = composer.cache(composer.changed(aclMessageArg)) { { aclMessageArg.dismiss() } }
            composer.endReplaceGroup()
            AclVpnDialog(
                6,
                composer,
                Modifier,
                onDismiss,
                aclMessage,
                vpnMessage,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
