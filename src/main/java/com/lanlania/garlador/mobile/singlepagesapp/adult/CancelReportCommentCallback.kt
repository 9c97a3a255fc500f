/*
 * Wraps the comment view model's modal dismissal as a no-argument function value for UI code.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.mobile.appcomment.CommentViewModel

/** Cancels reporting a comment. */
class CancelReportCommentCallback(private val viewModel: CommentViewModel) : () -> Unit {
    override fun invoke() = viewModel.dismissModal()
}
