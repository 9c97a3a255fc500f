/*
 * Adds the watch-history page items to a lazy grid as fixed-size media cards, passing each click
 * back with its item.
 */
package com.lanlania.garlador.own_list_mo.common.watched

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import ui.components.MediaCard

/** One card per watched title; a title picked for removal is highlighted. */
fun LazyGridScope.watchHistoryItems(
    pagingSource: PaginationImpl<Int, WatchHistoryUIModel>,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onClick: (WatchHistoryUIModel) -> Unit,
) {
    // Keys give each card a stable identity across reloads and removals, so they must be unique
    // within the grid. A null image URL becomes an empty string.
    items(items = pagingSource.items, key = { it.key }) { item ->
        MediaCard(
            imageUrl = item.imageUrl.orEmpty(),
            showGradient = false,
            onMediaClicked = { onClick(item) },
            title = item.caption,
            isCircle = false,
            width = 300,
            height = 440,
            highlighted = item.selected,
        )
    }
}
