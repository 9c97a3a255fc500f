/*
 * Chooses what the pull-refresh box shows. While the first page is loading, it shows a centered
 * state view; otherwise it shows a column with an optional HeaderBar above a paged vertical grid.
 * The grid takes its column count from the current window width class, its spacing from
 * WindowSpacing and its cells from MyListGridContent. Whether the actions header appears is
 * decided once by rememberShowActionsHeader. That same state goes to HeaderScrollEffect and to the
 * grid builder, so both see the same value.
 */
package com.lanlania.garlador.own_list_mo.common.my_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.currentAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.common_app.compose.utils.paging.rememberIsFirstLoading
import app.compose.ActionsUiModel
import components.HeaderBar
import components.ListStateContent
import app.compose.MenuItem2
import app.compose.WindowSpacing

/**
 * Returns content for a BoxScope so the state view can be centered with align. While the first
 * page loads, only the state view is shown and the grid is not built.
 */
@Composable
fun MyListPullRefreshContent(
    pagination: PaginationImpl<MyListItemUiModel>,
    uiState: WindowSpacing,
    isLoading: () -> Boolean,
    isRefreshing: () -> Boolean,
    onReload: () -> Unit,
    onDismiss: () -> Unit,
    actions: () -> ActionsUiModel,
    gridState: LazyGridState,
    onActionClick: (MenuItem2) -> Unit,
    canPlay: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (MyListItemUiModel) -> Unit
): @Composable BoxScope.() -> Unit = {
    val columnCount = currentAppWindowSizeClass().widthSizeClass.type
    val hasMore = pagination.rememberIsFirstLoading().value
    if (hasMore) {

        // Reached when rememberIsFirstLoading reports true; the state view is drawn from the
        // current contentState of uiState and centered in the enclosing box.
        ListStateContent(
            Modifier.align(Alignment.Center),
            uiState.contentState.value
        )
    } else {

        Column {
            // HeaderBar is shown only while isLoading returns true; it gets the current refreshing
            // flag and the caller's reload and dismiss callbacks.
            if (isLoading()) {
                HeaderBar(
                    isRefreshing(),
                    Modifier.fillMaxWidth().padding(vertical = 14.dp).padding(top = 8.dp),
                    onReload,
                    onDismiss
                )
            }
            // The remembered state object, not just its value, is handed to the grid builder,
            // which reads it again when the grid content is built.
            val showHeader = rememberShowActionsHeader(isLoading, actions, pagination)
            // Receives the current header flag together with the grid state that the caller owns.
            HeaderScrollEffect(showHeader.value, gridState)
            // GridCells.Fixed uses the width class's type value as the column count; the content
            // is padded 16 dp at the top and 32 dp at the bottom.
            PagingLazyVerticalGrid(
                pagination,
                GridCells.Fixed(columnCount),
                Modifier.fillMaxSize(),
                gridState,
                PaddingValues(top = 16.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(uiState.verticalSpacing),
                horizontalArrangement = Arrangement.spacedBy(uiState.horizontalSpacing)
            ) {
                // Invoking the returned builder on this grid scope adds the header and the item
                // cells.
                MyListGridContent(
                    actions,
                    onActionClick,
                    pagination,
                    showHeader,
                    canPlay,
                    onItemClick
                ).invoke(this)
            }
        }
    }

}
