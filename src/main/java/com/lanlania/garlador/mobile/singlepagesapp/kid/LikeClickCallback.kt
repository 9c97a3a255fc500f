/*
 * Wraps a like tap as a MediaDetailLikeClickAction on the view model and hands it to that model's
 * runWhenConnected.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailLikeClickAction

// Bound to MediaDetailKidViewModel.onLikeClicked.
internal class LikeClickCallback(
    private val model: MediaDetailKidViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.runWhenConnected(MediaDetailLikeClickAction(model))
    }
}
