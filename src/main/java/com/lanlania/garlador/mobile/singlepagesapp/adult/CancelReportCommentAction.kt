/*
 * Wraps CommentViewModel.cancelReportComment as a zero-argument callback bound to one receiver.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CancelReportCommentAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    com.lanlania.garlador.mobile.appcomment.CommentViewModel::class.java,
    "cancelReportComment",
    "cancelReportComment()V",
    0
), () -> Unit {
    /**
     * The receiver is cast on each call, so a receiver that is not a CommentViewModel throws
     * ClassCastException here.
     */
    override fun invoke() {
        (receiver as CommentViewModel).cancelReportComment()
    }
}
