/*
 * Draws the confirm dialog for a Dismissible dialog state and gives ConfirmDialog.show two
 * callbacks built from that state. Each callback is cached in the composition inside its own
 * replaceable group. It is rebuilt only when the composer reports that dialogState changed, so
 * recompositions hand the dialog the same instances.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.media_list_mo.kid.DismissDialogActionC
import com.lanlania.garlador.mobile.kids.KidsDialogDismissAction
import confirmdialog.ConfirmDialog
import app.lambdas.Dismissible

internal class DialogHost(private val dialogState: Dismissible<Void?>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        var announce: () -> Unit
        var dismiss: () -> Unit

        // When the change flags report nothing new and the composer may skip, the body is skipped
        // and the dialog keeps its last output.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier: Modifier = Modifier
            composer.startReplaceableGroup(-50339567)
            val state: Dismissible<Void?> = dialogState
            var invalid = composer.changed(state)
            val value = composer.rememberedValue()
            // On the first pass the slot holds Composer.Empty, so the callback is created and
            // stored; later passes reuse the stored one.
            if (invalid || value === Composer.Empty) {
                val value2: Any = DismissDialogActionC(state, 7)
                composer.updateRememberedValue(value2)
                announce = value2 as () -> Unit
            } else {
                announce = value as () -> Unit
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-50338127)
            val state2: Dismissible<Void?> = state
            invalid = composer.changed(state2)
            val value3 = composer.rememberedValue()
            if (invalid || value3 === Composer.Empty) {
                val announce2: Any = KidsDialogDismissAction(state2, 1)
                composer.updateRememberedValue(announce2)
                dismiss = announce2 as () -> Unit
            } else {
                dismiss = value3 as () -> Unit
            }
            composer.endReplaceableGroup()
            ConfirmDialog.show(6, composer, modifier, announce, dismiss)
        }
    }
}
