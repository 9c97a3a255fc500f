/*
 * Wraps a CommentViewModel as a no-argument function that calls cancelReportComment, the same call
 * CancelReportCommentCallback makes.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appcomment.CommentViewModel

class SuccessReportCancelCallback(private val receiver: CommentViewModel) : () -> Unit {
    override fun invoke() = receiver.cancelReportComment()
}
