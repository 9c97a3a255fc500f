/*
 * Connects the comment modal-state flow to the dialog collector and suspends while collecting. The
 * collector gets the same view model so it can reset the modal state.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.mobile.appcomment.CommentViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.displayCommentModalEffect(
    commentViewModel: CommentViewModel,
    fragment: MediaDetailKidFragment,
    windowSizeClass: AppWindowSizeClass
) {
    commentViewModel.modalStateFlow.collect(
        DisplayCommentModalCollector(
            fragment, windowSizeClass, commentViewModel
        )
    )
}
