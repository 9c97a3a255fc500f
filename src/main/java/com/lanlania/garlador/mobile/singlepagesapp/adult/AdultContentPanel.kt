/*
 * Composable body that shows a confirmation dialog whose three callbacks are built from the dialog
 * controller and cached across recompositions. Each callback is read from the composer's
 * remembered slots in a fixed order. It is rebuilt only on first composition or when its inputs
 * change, and then all three go to ConfirmationDialog.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.material3.internal.b_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.media_list_mo.kid.DismissDialogAction
import app.lambdas.Dismissible
import dialogs.ConfirmationDialog
import groups.ComposerGroups

internal class AdultContentPanel(
    private val dialogController: Dismissible<Void>,
    private val fragment: MediaDetailFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // The body re-runs unless the caller's low two flag bits equal 2 and the composer permits
        // skipping.
        if ((int and 3) != 2 || !composer.skipping) {
            composer.M(740070730)
            // Non-short-circuit or makes both changed checks run every time, since each records
            // its argument in the slot table; the callback is rebuilt if either dialogController
            // or fragment differs.
            val noChanged = composer.changed(dialogController) or composer.changedInstance(fragment)
            var noAction = composer.rememberedValue()
            if (noChanged || noAction === Composer.Empty) {
                noAction = b_2(dialogController, 3, fragment)
                composer.updateRememberedValue(noAction)
            }
            // This and the next callback depend only on dialogController, so a new fragment alone
            // keeps the cached instances.
            val yesChanged = ComposerGroups.nextGroupChanged(composer, 740076674, dialogController)
            var yesAction = composer.rememberedValue()
            if (yesChanged || yesAction === Composer.Empty) {
                yesAction = DismissDialogAction(dialogController, 4)
                composer.updateRememberedValue(yesAction)
            }
            val dismissChanged = ComposerGroups.nextGroupChanged(composer, 740078114, dialogController)
            var onDismiss = composer.rememberedValue()
            if (dismissChanged || onDismiss === Composer.Empty) {
                onDismiss = CancelDialogAction(dialogController, 0)
                composer.updateRememberedValue(onDismiss)
            }
            composer.E()
            // The casts rely on each slot holding the value stored just above; slots are matched
            // by position, so reordering the remembered reads would mismatch them.
            ConfirmationDialog.render(
                Modifier,
                noAction as () -> Unit,
                yesAction as () -> Unit,
                onDismiss as () -> Unit,
                composer, 6,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
