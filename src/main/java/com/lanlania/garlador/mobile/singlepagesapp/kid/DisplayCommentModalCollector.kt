/*
 * Shows comment report dialogs as the comment modal state changes. A report-recording modal opens
 * its dialog, and a successful report closes that dialog and opens a success dialog that receives
 * the report value. After any emission the view model's modal state is set back to no modal.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.dialog.dialogType
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import com.lanlania.garlador.mobile.appcomment.model.CommentModal
import kotlinx.coroutines.flow.FlowCollector

class DisplayCommentModalCollector(
    private val fragment: MediaDetailKidFragment,
    private val windowSizeClass: AppWindowSizeClass,
    private val model: CommentViewModel
) : FlowCollector<CommentModal> {
    override suspend fun emit(value: CommentModal) {
        if (value == CommentModal.RecordReportModal) {
            fragment.recordReportDialog.value.show(windowSizeClass.dialogType(), null)
        } else if (value is CommentModal.SuccessReport) {
            // Dismissing first keeps the recording dialog from staying open behind the success
            // dialog.
            fragment.recordReportDialog.value.dismiss()
            fragment.successReportDialog.value.show(
                windowSizeClass.dialogType(),
                value
            )
        }
        // Runs for every value, including NoneModal and anything matching neither branch, so each
        // handled modal is consumed rather than left pending.
        model.modalState.value = CommentModal.NoneModal
    }
}
