package com.lanlania.garlador.own_list_mo.common.liked_list

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl

/**
 * Renders the pagination's current items into a lazy grid, each through LikedItem.
 */
class LikedListGridContent(
    private val pagination: PaginationImpl<Long>,
    private val itemContent: (LikedItemUiModel) -> Unit,
    private val loadingContent: (LikedItemUiModel) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val listState = pagination.items
        scope.items(
            items = listState,
            key = { it.key },
        ) { item ->
            LikedItem(item, itemContent, loadingContent)
        }
    }
}
