/*
 * Sends errors emitted by the comment view model to a collector that wraps the detail view model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appcomment.CommentViewModel

suspend fun collectCommentErrors(
    commentViewModel: CommentViewModel,
    detailViewModel: MediaDetailKidViewModel
) {
    commentViewModel.errorFlow.collect(
        CommentErrorCollector(detailViewModel)
    )
}
