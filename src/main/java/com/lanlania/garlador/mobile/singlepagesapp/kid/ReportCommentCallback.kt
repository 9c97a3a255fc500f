/*
 * Wraps a CommentViewModel as a no-argument function that calls its reportComment each time it is
 * invoked.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appcomment.CommentViewModel

class ReportCommentCallback(private val receiver: CommentViewModel) : () -> Unit {
    override fun invoke() = receiver.reportComment()
}
