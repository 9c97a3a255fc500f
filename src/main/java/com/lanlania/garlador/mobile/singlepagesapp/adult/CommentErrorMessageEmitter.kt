/*
 * Collects error messages from a flow and passes each one, unchanged, to the fragment's view model
 * to show.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import zb.ErrorMessage
import kotlinx.coroutines.flow.FlowCollector

class CommentErrorMessageEmitter(private val fragment: MediaDetailFragment) : FlowCollector<ErrorMessage> {
    override suspend fun emit(value: ErrorMessage) {
        fragment.viewModel.showErrorMessage(value)
    }
}
