/*
 * Binds CommentViewModel.onReportPhoneChange to a receiver, so that one String argument is
 * forwarded to it, as when a phone field changes.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReportPhoneChangeFunction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    com.lanlania.garlador.mobile.appcomment.CommentViewModel::class.java,
    "onReportPhoneChange",
    "onReportPhoneChange(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    /**
     * The string is passed as it is, and an empty value is not filtered out.
     */
    override fun invoke(p0: String) {
        (receiver as CommentViewModel).onReportPhoneChange(p0)
    }
}
