/*
 * Fills a lazy list with live media cards. invoke adds a leading spacer, then one card per item
 * from the paging source, then a trailing spacer. Because the class is a (LazyListScope) -> Unit,
 * an instance can be passed directly as list content.
 */
package com.lanlania.garlador.mobile.fragments.live_browser

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import media.ItemModel
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource

class LiveMediaListBuilder(
    private val pagingState: PagingStateSource<Int, ItemModel>,
    private val styles: LiveBrowserStyles,
    private val imageSize: IntSize,
    private val onItemClick: (id: Long) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            key = null,
            contentType = null,
            content = LiveBrowserComposables.leadingSpacerItem
        )

        val liveItems = pagingState.getPagingSource()
        scope.itemsIndexed(
            items = liveItems,
            key = { _, item -> item.id }
        ) { _, item ->
            Modifier.showMediaItem(item, styles, imageSize, item.imageUrl, onItemClick)
        }

        scope.item(
            key = null,
            contentType = null,
            content = LiveBrowserComposables.trailingSpacerItem
        )
    }
}
