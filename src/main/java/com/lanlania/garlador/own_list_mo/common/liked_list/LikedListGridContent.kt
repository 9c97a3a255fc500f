/*
 * Adds the pagination's loaded liked items to a lazy grid, one LikedItem cell each, passing on the
 * access check and click handler. Because it is a function of LazyGridScope, an instance can be
 * passed wherever grid content is expected.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl

class LikedListGridContent(
    private val pagination: PaginationImpl<Int, LikedItemUiModel>,
    private val accessCheck: (ContentPlayAbleAccessType) -> Boolean,
    private val onItemClick: (LikedItemUiModel) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val listState = pagination.items
        // Uses item.key rather than id, since lazy grid keys must be unique across all cells.
        scope.items(
            items = listState,
            key = { it.key },
        ) { item: LikedItemUiModel ->
            LikedItem(item, accessCheck, onItemClick)
        }
    }
}
