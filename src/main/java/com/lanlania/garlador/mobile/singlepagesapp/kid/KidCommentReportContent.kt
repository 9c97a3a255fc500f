/*
 * Shows a report dialog labelled with the tracking code carried by a dismissible dialog's result,
 * and dismisses that dialog when the report closes.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanlania.garlador.mobile.appcomment.model.CommentModal
import com.lanlania.garlador.mobile.appcomment.ui.ReportDialog
import app.lambdas.Dismissible

@Composable
internal fun KidCommentReportContent(
    dialog: Dismissible<CommentModal.SuccessReport>,
) {
    // A missing result or tracking code falls back to an empty string.
    val trackingCode = dialog.result?.trackingCode.orEmpty()
    // Keyed on dialog, so the same lambda is reused across recompositions until the dialog
    // changes.
    val onDismiss = remember(dialog) { { dialog.dismiss() } }
    ReportDialog(
        id = trackingCode,
        onDismiss = onDismiss
    )
}
