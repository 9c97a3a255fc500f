package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import app.lambdas.Dismissible
import warning.MessageDialog

class KidsVpnWarningContent2(
    private val vpnArgsState: Dismissible<VpnGeneralArgs>
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        if (p2 and 3 == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Missing args or a null message give an empty string instead of failing.
            val message = vpnArgsState.result?.message ?: ""
            p1.startReplaceGroup(991875932)
            // The click handler is rebuilt whenever vpnArgsState changes, so it always captures
            // the current scope.
            val changed = p1.changed(vpnArgsState)
            var onClick = p1.rememberedValue()
            if (changed || onClick === Composer.Empty) {
                onClick = `KidsMediaListFragment$setACLVpnWarningDialogContent$1$1$1$1`(vpnArgsState)
                p1.updateRememberedValue(onClick)
            }
            p1.endReplaceGroup()
            MessageDialog.show(6, 0, p1, Modifier.Companion, onClick as Function0<*>, message)
        }
    }
}
