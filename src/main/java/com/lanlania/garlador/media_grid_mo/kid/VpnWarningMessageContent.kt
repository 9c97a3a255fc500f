/*
 * Draws the message of a VPN warning dialog from the arguments held in its state, with a back
 * action remembered across recompositions.
 */
package com.lanlania.garlador.media_grid_mo.kid

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.valronor.subscription.presentation.ui.DismissDialogSwitchCallback
import com.lanlania.garlador.common_app.interfaces.VpnGeneralArgs
import app.compose2.MessageDialog
import app.lambdas.Dismissible

/**
 * Composable content that shows the message of a VPN warning dialog.
 *
 * @param state The dialog state holding the arguments.
 */
class VpnWarningMessageContent(
    val state: Dismissible<VpnGeneralArgs>
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // With no result in the state, the dialog shows an empty message instead of failing.
            val message = state.result?.message ?: ""
            composer.startReplaceGroup(564155456)
            val stateChanged = composer.changed(state)
            // The back action is rebuilt only when the state instance changes or nothing is stored
            // yet.
            var backAction = composer.rememberedValue()
            if (stateChanged || backAction == Composer.Empty) {
                backAction = DismissDialogSwitchCallback(state, 1)
                composer.updateRememberedValue(backAction)
            }
            composer.endReplaceGroup()
            MessageDialog.showMessageDialog(6, 0, composer, modifier, backAction as () -> Unit, message)
        }
    }
}
