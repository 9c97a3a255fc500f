/*
 * Builds the list screen: a TopAppBarBox titled from the my_list string resource, whose content
 * box comes from MyListBoxContent. The back, retry and loading-more callbacks go to the app bar,
 * and everything else goes on to MyListBoxContent. Several arguments land on parameters with
 * different names: isEmpty drives isGridLoading, isRefreshing feeds isEmpty, isLoading feeds
 * isRefreshing, onLoadMore feeds onRetry and onReload feeds onLoadMore.
 */
package com.lanlania.garlador.own_list_mo.common.my_list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.own_list_mo.R
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import components.TopAppBarBox
import app.compose.WindowSpacing

@Composable
fun MyListScreenContent(
    uiState: WindowSpacing,
    modifier: Modifier,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    isLoadingMore: () -> Boolean,
    isRefreshing: () -> Boolean,
    isEmpty: () -> Boolean,
    onRefresh: () -> Unit,
    pagination: PaginationImpl<MyListItemUiModel>,
    isLoading: () -> Boolean,
    onLoadMore: () -> Unit,
    onReload: () -> Unit,
    actions: () -> ActionsUiModel,
    gridState: LazyGridState,
    onActionClick: (MenuItem2) -> Unit,
    canPlay: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (MyListItemUiModel) -> Unit
) {
    // stringResource reads the localized title during composition, so it follows configuration
    // changes.
    val title = stringResource(R.string.my_list)
    // The app bar's reload action calls onRetryClick, and its loading state follows isLoadingMore;
    // the content padding uses the same horizontal padding from uiState.
    TopAppBarBox(
        modifier = modifier,
        title = title,
        onBackClick = onBackClick,
        onReload = onRetryClick,
        isLoading = isLoadingMore,
        contentPadding = PaddingValues(horizontal = uiState.horizontalPadding),
        navigationIcon = { isRefreshing() },
        contentBox =
            MyListBoxContent(
                uiState = uiState,
                isGridLoading = isEmpty,
                isEmpty = isRefreshing,
                onRefresh = onRefresh,
                pagination = pagination,
                isRefreshing = isLoading,
                onRetry = onLoadMore,
                onLoadMore = onReload,
                actions = actions,
                gridState = gridState,
                onActionClick = onActionClick,
                canPlay = canPlay,
                onItemClick = onItemClick
            )
    )
}
