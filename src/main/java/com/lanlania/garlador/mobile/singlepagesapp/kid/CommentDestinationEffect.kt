/*
 * Collects the comment navigation flow with the destination collector, suspending until collection
 * ends or the coroutine is cancelled.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.commentDestinationEffect(
    commentViewModel: CommentViewModel,
    fragment: MediaDetailKidFragment
) {
    commentViewModel.navigationFlow.collect(CommentDestinationCollector(fragment))
}
