/*
 * Places the single measured child at the parent's top-left corner, with no offset.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.ui.layout.Placeable

internal class PlaceablePlacement(private val placeable: Placeable) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
