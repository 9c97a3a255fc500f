/*
 * Click handler that hands a MediaDetailDislikeClickAction for the view model to runWhenConnected.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import com.lanlania.garlador.mobile.singlepagesapp.common.MediaDetailDislikeClickAction

class MediaDetailAdultBodyDislikeClick(private val viewModel: MediaDetailViewModel) {

    operator fun invoke() {
        viewModel.runWhenConnected(MediaDetailDislikeClickAction(viewModel))
    }
}
