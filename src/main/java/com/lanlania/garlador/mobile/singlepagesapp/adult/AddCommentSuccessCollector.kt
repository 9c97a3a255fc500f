package com.lanlania.garlador.mobile.singlepagesapp.adult

import kotlinx.coroutines.flow.FlowCollector
import text.UiText

// Shows the success message each time a comment has been added.
class AddCommentSuccessCollector<T>(private val fragment: MediaDetailFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException if the emitted value is not a String.
        value as String
        fragment.viewModel.showSuccessMessage(UiText.StringResource(2132084309))
    }
}
