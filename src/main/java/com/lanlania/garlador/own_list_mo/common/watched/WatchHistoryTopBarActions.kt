package com.lanlania.garlador.own_list_mo.common.watched

import androidx.compose.runtime.Composable
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import listscreen.ListActionsRow

/**
 * The watch history's sort and remove actions, shown outside remove mode once the list has items.
 */
@Composable
fun WatchHistoryTopBarActions(
    removingStartedProvider: () -> Boolean,
    actionsProvider: () -> ActionsUiModel,
    pagingSource: PaginationImpl<Int, WatchHistoryUIModel>,
    onActionClick: (MenuItem2) -> Unit,
) {
    if (!removingStartedProvider() && pagingSource.items.isNotEmpty()) {
        ListActionsRow(actionsProvider(), onActionClick)
    }
}
