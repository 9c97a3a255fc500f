/*
 * Wraps CommentViewModel.reportComment as a zero-argument callback bound to one receiver.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReportCommentAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    com.lanlania.garlador.mobile.appcomment.CommentViewModel::class.java,
    "reportComment",
    "reportComment()V",
    0
), () -> Unit {
    /**
     * A receiver that is not a CommentViewModel throws ClassCastException at call time.
     */
    override fun invoke() {
        (receiver as CommentViewModel).reportComment()
    }
}
