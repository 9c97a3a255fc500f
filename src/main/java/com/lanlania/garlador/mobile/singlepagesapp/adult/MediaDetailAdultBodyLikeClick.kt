/*
 * Like counterpart: wraps MediaDetailLikeClickAction in runWhenConnected on the given view model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailLikeClickAction

class MediaDetailAdultBodyLikeClick(private val viewModel: MediaDetailViewModel) {

    operator fun invoke() {
        viewModel.runWhenConnected(MediaDetailLikeClickAction(viewModel))
    }
}
