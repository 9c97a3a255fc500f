package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.ui.layout.LayoutCoordinates

class MediaDetailAdultBodyTabLayoutPosition(private val viewModel: MediaDetailViewModel) {

    operator fun invoke(coordinates: LayoutCoordinates) = with(viewModel) {
        // Vertical position, taken from the low 32 bits of the packed offset
        selectedTabIndex = Float.fromBits((coordinates.O(0L) and 0xffffffffL).toInt()).toInt()
    }
}
