/*
 * Fills a lazy grid with a full-width header, one cell per paginated collection item, and a
 * full-width divider, in that order. The class is itself a function of LazyGridScope, so an
 * instance can be passed as grid content; it only stores its constructor values and forwards them.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import model.CollectionItem
import model.CollectionUiState

class CollectionGridBuilder(
    val pagination: PaginationImpl<Int, CollectionItem>,
    val screenCallbacks: CollectionScreenCallbacks,
    val collection: CollectionUiState,
    val onBack: () -> Unit,
    val windowSizeClass: AppWindowSizeClass,
    val contentPadding: PaddingValues,
    val onItemClick: (item: CollectionItem) -> Unit,
    val columns: Int,
    val itemSpacing: Int,
    val scrollProgress: CollectionParallaxContent2Holder,
    val layoutScope: BoxWithConstraintsScope,
    val itemSize: Int,
    val itemModifier: Modifier,
    val onItemLongClick: (item: CollectionItem) -> Unit,
) : Function1<LazyGridScope, Unit> {
    /**
     * Runs each time the grid builds its content; with an empty item list the grid holds just the
     * header and divider rows.
     */
    override fun invoke(scope: LazyGridScope) {
        // Header and footer take the whole row.
        scope.item(key = null, span = { GridItemSpan(maxLineSpan) }) {
            CollectionGridHeader(
                styles = screenCallbacks,
                collectionData = collection,
                onBack = onBack,
                windowSizeClass = windowSizeClass,
            )
        }
        val items = pagination.items
        // Each item.id must be unique in the list, because lazy grids reject duplicate keys;
        // stable ids also let the scroll position follow an item as pages are added. One shared
        // contentType lets cells reuse each other's compositions.
        scope.items(
            items = items,
            key = { item -> item.id },
            contentType = { "collectionItem" },
        ) { item ->
            CollectionGridContentItem(
                item,
                collection,
                contentPadding,
                onItemClick,
                columns,
                itemSpacing,
                scrollProgress,
                layoutScope,
                itemSize,
                itemModifier,
                onItemLongClick
            )
        }
        // The divider has no key, so it is keyed by position and renders after the last loaded
        // item.
        scope.item(key = null, span = { GridItemSpan(maxLineSpan) }) {
            CollectionGridDividerItem(
                styles = screenCallbacks
            )
        }
    }
}
