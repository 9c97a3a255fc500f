/*
 * Collects the comment view model's comment-added flow with the success-message collector. The
 * calling coroutine stays suspended until that collection ends or is cancelled.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.addCommentSuccessfullyMessageEffect(
    commentViewModel: CommentViewModel,
    detailViewModel: MediaDetailKidViewModel,
) {
    commentViewModel.commentAddedFlow.collect(AddCommentSuccessfullyCollector(detailViewModel))
}
