/*
 * Shows a message dialog for a Dismissible holding VpnGeneralArgs, with a dismiss callback
 * remembered per argsHolder instance.
 */
package com.lanlania.garlador.media_list_mo.adult

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import dialogs.MessageDialog
import app.lambdas.Dismissible

class VpnGeneralMessageContent(
    val argsHolder: Dismissible<VpnGeneralArgs>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // When the holder has no result yet, or its message is null, the dialog shows an empty
            // message instead of failing.
            val message = argsHolder.result?.message ?: ""
            composer.startReplaceGroup(636971853)
            // A new argsHolder rebuilds the callback; the same holder reuses the stored one.
            val invalid = composer.changed(argsHolder)
            var onDismiss = composer.rememberedValue()
            if (invalid || onDismiss === Composer.Empty) {
                onDismiss = `ComposableSingletons$MediaListDelegationKt$lambda_1$1$1$1$1`(argsHolder)
                composer.updateRememberedValue(onDismiss)
            }
            composer.endReplaceGroup()
            MessageDialog.showMessageDialog(6, 0, composer, modifier, onDismiss as () -> Unit, message)
        }
    }
}
