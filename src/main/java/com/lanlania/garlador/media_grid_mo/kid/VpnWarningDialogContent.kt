/*
 * Draws the VPN play warning as a dialog with buttons, using the message and button text from the
 * arguments. Confirming runs KidsDialogAction type 0, which dismisses the dialog and then opens
 * the media detail page from the fragment. The dismiss request and cancel both only dismiss the
 * dialog.
 */
package com.lanlania.garlador.media_grid_mo.kid

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import dialogs.ButtonsDialog
import app.lambdas.Dismissible
import app.pages.StringResources

/**
 * Content of the VPN play warning dialog.
 *
 * @param warningArgs The arguments for the dialog.
 * @param dialogState The state of the dialog.
 * @param fragment The fragment that owns the dialog.
 */
class VpnWarningDialogContent(
    val warningArgs: VpnPlayWarningArgs,
    val dialogState: Dismissible<VpnPlayWarningArgs>,
    val fragment: KidsMediaGridFragment
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing is drawn again when the changed flags report no change and the composer may
        // skip.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val message = warningArgs.message
            // The button label is resolved from the string resource id in the arguments on each
            // composition.
            val confirmButtonText = StringResources.stringResource(composer, warningArgs.buttonTextRes)
            composer.startReplaceGroup(-1981745097)
            // The confirm action captures all three values, so it is rebuilt when any of them
            // changes; otherwise the remembered instance is reused.
            val confirmChanged = composer.changed(dialogState) or
                composer.changedInstance(warningArgs) or
                composer.changedInstance(fragment)
            var onConfirmClicked = composer.rememberedValue()
            if (confirmChanged || onConfirmClicked == Composer.Empty) {
                onConfirmClicked = KidsDialogAction(dialogState, warningArgs, fragment, 0)
                composer.updateRememberedValue(onConfirmClicked)
            }
            composer.endReplaceGroup()
            // Dismiss request and cancel each have their own remembered group, even though both
            // hold a bound reference to dialogState.dismiss. Each is rebuilt only when the dialog
            // state changes.
            composer.startReplaceGroup(-1981725030)
            val dismissChanged = composer.changed(dialogState)
            var onDismissRequest = composer.rememberedValue()
            if (dismissChanged || onDismissRequest == Composer.Empty) {
                onDismissRequest = dialogState::dismiss
                composer.updateRememberedValue(onDismissRequest)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1981723302)
            val cancelChanged = composer.changed(dialogState)
            var onCancelClicked = composer.rememberedValue()
            if (cancelChanged || onCancelClicked == Composer.Empty) {
                onCancelClicked = dialogState::dismiss
                composer.updateRememberedValue(onCancelClicked)
            }
            composer.endReplaceGroup()
            ButtonsDialog.dialogWithButtons(
                modifier,
                message,
                confirmButtonText,
                onConfirmClicked as () -> Unit,
                onDismissRequest as () -> Unit,
                onCancelClicked as () -> Unit,
                composer,
                6,
                0
            )
        }
    }
}
