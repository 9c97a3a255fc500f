/*
 * Turns each comment-added emission into a success message on the kid media detail screen. It
 * shows one fixed string resource, whatever text was emitted.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.singlepagesapp.R
import kotlinx.coroutines.flow.FlowCollector
import uitext.UiText

class AddCommentSuccessfullyCollector(
    private val detailViewModel: MediaDetailKidViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        detailViewModel.showSuccessMessage(
            UiText.StringResource(R.string.comment_send_comment_message__ra)
        )
    }
}
