/*
 * Wraps a CommentViewModel as a one-string function that forwards each phone string unchanged to
 * onReportPhoneChange.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appcomment.CommentViewModel

class ReportPhoneChangeCallback(private val receiver: CommentViewModel) : (String) -> Unit {
    override fun invoke(phone: String) = receiver.onReportPhoneChange(phone)
}
