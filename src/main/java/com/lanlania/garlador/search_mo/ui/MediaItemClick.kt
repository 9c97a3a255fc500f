/*
 * Binds one media item to its click callback as a no-argument function that passes that item on.
 */
package com.lanlania.garlador.search_mo.ui

import app.ui.model.SearchMediaModel

internal class MediaItemClick(
    private val onMediaItemClicked: (SearchMediaModel) -> Unit,
    private val item: SearchMediaModel
) : () -> Unit {
    override fun invoke() {
        onMediaItemClicked(item)
    }
}
