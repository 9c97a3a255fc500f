/*
 * Produces a LazyGridScope builder for the list grid: an optional full-width actions header, then
 * one cell per paged item. The header is added only if showHeader is true when the builder runs,
 * and it renders ActionItemContent with the given actions provider and click handler. Each item
 * cell draws ActionTransform with the play check and click callback.
 */
package com.lanlania.garlador.own_list_mo.common.my_list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.mobile.appcomment.ui.ActionTransform
import app.compose.ActionItemContent
import app.compose.ActionsUiModel
import app.compose.MenuItem2

/**
 * Not composable itself; the caller invokes the returned extension lambda on its own grid scope.
 */
fun MyListGridContent(
    actions: () -> ActionsUiModel,
    onActionClick: (MenuItem2) -> Unit,
    pagination: PaginationImpl<MyListItemUiModel>,
    showHeader: State<Boolean>,
    canPlay: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (MyListItemUiModel) -> Unit
): LazyGridScope.() -> Unit = {

    if (showHeader.value) {
        // The bottom padding separates the header from the first row of items.
        val headerModifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)
        // The actions header spans the whole grid row
        item(
            span = { GridItemSpan(this.maxLineSpan) }
        ) {
            ActionItemContent(
                actionsProvider = actions,
                modifier = headerModifier,
                onActionClick = onActionClick
            )
        }
    }
    val items = pagination.items
    items(
        items = items,
        key = { item ->
            item.key
        },
        contentType = { _ ->
            "MY_LIST_ITEM"
        }
    ) { item ->
        ActionTransform(
            modifier = Modifier,
            imageItem = item,
            canPlay = canPlay,
            onItemClick = onItemClick,
        )
    }
}
