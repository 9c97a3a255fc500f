/*
 * Wraps a dislike tap as a MediaDetailDislikeClickAction built on the view model and hands it to
 * that model's runWhenConnected.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailDislikeClickAction

// Bound to MediaDetailKidViewModel.onDisLikeClicked.
internal class DislikeClickCallback(
    private val model: MediaDetailKidViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.runWhenConnected(MediaDetailDislikeClickAction(model))
    }
}
