/*
 * Binds CommentViewModel.onReportEmailChange to a receiver, so that one String argument is
 * forwarded to it, as when an email field changes.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReportEmailChangeFunction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    com.lanlania.garlador.mobile.appcomment.CommentViewModel::class.java,
    "onReportEmailChange",
    "onReportEmailChange(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    /**
     * The string is passed exactly as it arrives, and an empty value is not filtered out.
     */
    override fun invoke(p0: String) {
        (receiver as CommentViewModel).onReportEmailChange(p0)
    }
}
