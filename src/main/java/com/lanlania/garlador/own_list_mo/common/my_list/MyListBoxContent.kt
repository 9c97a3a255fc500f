/*
 * Builds a composable lambda, without drawing anything itself, that wraps the list's pull-refresh
 * content in AppPullToRefreshBox. The box fills the available space and takes its horizontal
 * padding from the window spacing. Its refresh indicator follows isGridLoading, and pulling to
 * refresh is allowed only while isEmpty returns false. The other callbacks go into
 * MyListPullRefreshContent under different names: isEmpty becomes isLoading, onRetry becomes
 * onReload and onLoadMore becomes onDismiss.
 */
package com.lanlania.garlador.own_list_mo.common.my_list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppPullToRefreshBox
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import app.compose.WindowSpacing

/**
 * The providers are called inside the returned lambda, so their values are read each time that
 * lambda composes, not when this function is called.
 */
@Composable
fun MyListBoxContent(
    uiState: WindowSpacing,
    isGridLoading: () -> Boolean,
    isEmpty: () -> Boolean,
    onRefresh: () -> Unit,
    pagination: PaginationImpl<MyListItemUiModel>,
    isRefreshing: () -> Boolean,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    actions: () -> ActionsUiModel,
    gridState: LazyGridState,
    onActionClick: (MenuItem2) -> Unit,
    canPlay: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (MyListItemUiModel) -> Unit
): @Composable () -> Unit = {


    AppPullToRefreshBox(
        isRefreshing = isGridLoading(),
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize().padding(horizontal = uiState.horizontalPadding),
        canRefresh = !isEmpty(),
        content =
            MyListPullRefreshContent(
                pagination = pagination,
                uiState = uiState,
                isLoading = isEmpty,
                isRefreshing = isRefreshing,
                onReload = onRetry,
                onDismiss = onLoadMore,
                actions = actions,
                gridState = gridState,
                onActionClick = onActionClick,
                canPlay = canPlay,
                onItemClick = onItemClick
            )
    )
}
