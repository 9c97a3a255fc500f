/*
 * Suspends while collecting the comment view model's modal state flow. Each value goes to a
 * CommentModalCollector built with this fragment and window size class.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.mobile.appcomment.CommentViewModel

private suspend fun displayCommentModalEffectBlock(commentViewModel: CommentViewModel, fragment: MediaDetailFragment, windowSizeClass: AppWindowSizeClass) {
    commentViewModel.modalStateFlow.collect(CommentModalCollector<Any?>(fragment, windowSizeClass, commentViewModel))
}
