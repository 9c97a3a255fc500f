/*
 * Renders KidCommentReportContent for the given dialog inside ContentWrapper.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import com.lanlania.garlador.mobile.appcomment.model.CommentModal
import app.lambdas.Dismissible
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

@Composable
internal fun KidCommentReportWrapper(
    dialog: Dismissible<CommentModal.SuccessReport>,
) {
    ContentWrapper {
        KidCommentReportContent(dialog)
    }
}
