/*
 * Turns comment modal states into fragment dialogs. A record-report request opens the report
 * dialog. A success report closes that dialog and opens the success dialog, passing the modal
 * along. Every other state shows nothing. Whatever arrives, each emission ends by writing
 * NoneModal back into the comment view model's modalState.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.model.CommentModal
import kotlinx.coroutines.flow.FlowCollector

// Shows the requested comment dialog, then resets the modal state.
class CommentModalCollector<T>(private val fragment: MediaDetailFragment, private val windowSizeClass: AppWindowSizeClass, private val commentViewModel: CommentViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val modal = value as CommentModal
        if (modal == CommentModal.RecordReportModal) {
            fragment.recordReportDialog.show(windowSizeClass.dialogType(), null)
        } else if (modal is CommentModal.SuccessReport) {
            // Dismissing first keeps the report dialog from staying open under the success dialog.
            fragment.recordReportDialog.dismiss()
            fragment.successReportDialog.show(windowSizeClass.dialogType(), modal)
        }
        commentViewModel.modalState.value = CommentModal.NoneModal
    }
}
