/*
 * Composable body for the report dialog after a successful comment report: it reads the tracking
 * code from the dismissible's result, remembers one dismiss callback per distinct state, and hands
 * both to ReportDialog.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import com.lanlania.garlador.media_list_mo.kid.DismissDialogActionB
import com.lanlania.garlador.mobile.appcomment.model.CommentModal
import com.lanlania.garlador.mobile.appcomment.ui.ReportDialog
import app.lambdas.Dismissible

class CommentReportContent(
    val reportState: Dismissible<CommentModal.SuccessReport>
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        bits: Int
    ) {
        if ((bits and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A missing result or tracking code becomes an empty string.
            val value = reportState.getResult()?.trackingCode.orEmpty()
            composer.startReplaceableGroup(50592024)
            val changed = composer.changed(reportState)
            var rememberedValue = composer.rememberedValue()
            
            // The callback is rebuilt only on first composition or when reportState differs, so
            // recompositions reuse the same instance.
            if (changed || rememberedValue == Composer.Empty) {
                rememberedValue = DismissDialogActionB(reportState, 1)
                composer.updateRememberedValue(rememberedValue)
            }
            val onDismiss = rememberedValue as () -> Unit
            
            composer.endReplaceableGroup()
            ReportDialog(0, composer, null, onDismiss, value)
        }
    }
}
