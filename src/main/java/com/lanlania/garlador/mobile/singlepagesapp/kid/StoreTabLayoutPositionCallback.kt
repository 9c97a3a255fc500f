package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

// Bound to MediaDetailKidViewModel.storeTabLayoutPosition: keeps the vertical position of the tab layout.
internal class StoreTabLayoutPositionCallback(
    private val model: MediaDetailKidViewModel
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // toInt truncates the y coordinate, so 312.7 is stored as 312.
        model.selectedTabIndex = coordinates.O(Offset.Zero).y.toInt()
    }
}
