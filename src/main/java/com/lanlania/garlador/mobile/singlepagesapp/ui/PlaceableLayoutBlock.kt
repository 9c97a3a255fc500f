package com.lanlania.garlador.mobile.singlepagesapp.ui

import androidx.compose.ui.layout.Placeable

/**
 * Custom scope block to place the child layout
 */
class PlaceableLayoutBlock(val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    /**
     * Uses place, not placeRelative. The layout is sized to the child, so x = 0 lands in the same
     * spot in either layout direction.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // Positions the child at (0,0) within the parent.
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
