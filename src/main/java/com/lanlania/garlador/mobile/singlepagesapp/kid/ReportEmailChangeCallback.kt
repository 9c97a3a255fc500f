/*
 * Wraps a CommentViewModel as a one-string function that forwards each email string unchanged to
 * onReportEmailChange.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appcomment.CommentViewModel

class ReportEmailChangeCallback(private val receiver: CommentViewModel) : (String) -> Unit {
    override fun invoke(email: String) = receiver.onReportEmailChange(email)
}
