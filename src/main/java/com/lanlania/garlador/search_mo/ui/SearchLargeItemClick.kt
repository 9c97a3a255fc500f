/*
 * Binds one star or collection item to its click callback as a no-argument function that calls the
 * callback with that item.
 */
package com.lanlania.garlador.search_mo.ui

import app.ui.model.StarOrCollectionDataModel

internal class SearchLargeItemClick(
    private val onSearchLargeItemClicked: (StarOrCollectionDataModel) -> Unit,
    private val item: StarOrCollectionDataModel
) : () -> Unit {
    override fun invoke() {
        onSearchLargeItemClicked(item)
    }
}
