/*
 * Composable body for an error dialog tied to a dismissible state: it remembers two callbacks
 * keyed on that state, one for dismissal and one for the button, and passes them with an empty
 * Modifier to ErrorDialog.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.media_list_mo.kid.DismissDialogActionC
import app.lambdas.Dismissible
import errordialog.ErrorDialog

class ErrorDialogContent(
    val state: Dismissible<Void>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        bits: Int
    ) {
        if ((bits and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.Companion
            // Each callback sits in its own replaceable group, and the groups must keep this order
            // because remembered values are looked up by position.
            composer.startReplaceableGroup(-2076248659)
            val changed = composer.changed(state)
            var rememberedValue = composer.rememberedValue()
            // Both builders rerun only on first composition or when state changes, so ErrorDialog
            // receives the same lambda instances between recompositions.
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue = DismissDialogActionC(state, 6)
                composer.updateRememberedValue(rememberedValue)
            }
            val onDismiss = rememberedValue as () -> Unit

            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-2076247219)
            val changedDispatcher = composer.changed(state)
            var rememberedValueDispatcher = composer.rememberedValue()
            if (changedDispatcher || rememberedValueDispatcher == Composer.Empty) {
                rememberedValueDispatcher = DismissDialogAction(state, 1)
                composer.updateRememberedValue(rememberedValueDispatcher)
            }
            val onButtonClick = rememberedValueDispatcher as () -> Unit
            composer.endReplaceableGroup()
            ErrorDialog(6, composer, modifier, onDismiss, onButtonClick)
        }
    }
}
