/*
 * Builds a user playlist detail page by filling PageLayout's header from the playlist UI model and
 * the layout spacing, then placing CommentEmptyState as the page body. Loading, refresh, paging
 * and item data are passed as lambdas, so each receiver reads the current value when it invokes
 * them.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import app.compose.ActionsUiModel
import components.MenuItem
import components.PageLayout
import app.compose.WindowSpacing

@Composable
private fun UserPlaylistDetailContent(
    navigator: AppWindowSizeClass,
    uiState: UserPlaylistUiModel,
    layoutConfig: WindowSpacing,
    modifier: Modifier,
    onBackClick: () -> Unit,
    onDeleteClick: () -> Unit,
    isLoading: () -> Boolean,
    isRefreshing: () -> Boolean,
    onRetry: () -> Unit,
    pagination: PaginationImpl,
    canLoadMore: () -> Boolean,
    onAddClick: () -> Unit,
    onSearchClick: () -> Unit,
    items: () -> ActionsUiModel,
    gridState: LazyGridState,
    onItemSelect: (MenuItem) -> Unit,
    canPlay: (ContentPlayAbleAccessType?) -> Boolean,
    onAction: (UserPlaylistItemUiModel) -> Unit
) {
    // Bound reference fixed to this navigator instance; it becomes the header's search action,
    // while onSearchClick goes only to the body.
    val navigate = navigator::navigate
    // canAdd re-reads isLoading on each call, so adding is allowed only while not loading;
    // horizontalPadding applies the spacing value to left and right only.
    PageLayout(
        modifier = modifier,
        title = uiState.name,
        subTitle = uiState.itemsCount,
        onBackClick = onBackClick,
        onAddClick = onAddClick,
        onNavigateToSearch = navigate,
        horizontalPadding = PaddingValues(horizontal = layoutConfig.horizontalPadding),
        canAdd = { !isLoading() }
    ) {
        // Every argument is forwarded unchanged.
        CommentEmptyState(
            layoutConfig = layoutConfig,
            isRefreshing = isRefreshing,
            isLoading = isLoading,
            onRetry = onRetry,
            pagination = pagination,
            canLoadMore = canLoadMore,
            onAddClick = onAddClick,
            onSearchClick = onSearchClick,
            items = items,
            gridState = gridState,
            onItemSelect = onItemSelect,
            canPlay = canPlay,
            onAction = onAction
        )
    }
}
