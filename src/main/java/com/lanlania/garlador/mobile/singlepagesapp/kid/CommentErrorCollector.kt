package com.lanlania.garlador.mobile.singlepagesapp.kid

import app.pages.ErrorMessage
import kotlinx.coroutines.flow.FlowCollector

// Forwards each comment error message to the view model.
internal class CommentErrorCollector(
    private val model: MediaDetailKidViewModel
) : FlowCollector<ErrorMessage> {
    /**
     * Called once for each emitted message, so every message reaches showErrorMessage in order.
     */
    override suspend fun emit(value: ErrorMessage) {
        model.showErrorMessage(value)
    }
}
