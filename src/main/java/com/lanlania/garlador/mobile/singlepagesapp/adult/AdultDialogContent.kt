/*
 * Composable body that renders AdultContentDialog with two cached callbacks. The yes callback is
 * built from the dialog controller and the fragment, and the no callback from the controller
 * alone. Each is kept in its own remembered slot, read in a fixed order.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import dialogs.AdultContentDialog
import groups.ComposerGroups

internal class AdultDialogContent(
    private val dialogController: Dismissible<Void>,
    private val fragment: MediaDetailFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        if ((int and 3) != 2 || !composer.skipping) {
            composer.M(-1199433745)
            // Both checks run because of non-short-circuit or; onYes is rebuilt when the
            // controller or fragment changes, or on first composition.
            val yesChanged = composer.changed(dialogController) or composer.changedInstance(fragment)
            var onYes = composer.rememberedValue()
            if (yesChanged || onYes === Composer.Empty) {
                onYes = DialogDismissAndNavigateAction(dialogController, fragment, 0)
                composer.updateRememberedValue(onYes)
            }
            // onNo depends only on dialogController, so a new fragment keeps the cached instance.
            val noChanged = ComposerGroups.nextGroupChanged(composer, -1199428089, dialogController)
            var onNo = composer.rememberedValue()
            if (noChanged || onNo === Composer.Empty) {
                onNo = CloseDialogAction(dialogController, 0)
                composer.updateRememberedValue(onNo)
            }
            composer.E()
            AdultContentDialog.render(6, composer, Modifier, onYes as () -> Unit, onNo as () -> Unit)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
