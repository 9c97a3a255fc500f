/*
 * Connects LikedListViewModel to the liked-list UI. LikedListScreen builds the window spacing and
 * grid state, collects the view model's state with lifecycle awareness, and wraps view-model reads
 * in lambdas. LikedListContent applies the adult theme and passes everything to LikedListScaffold,
 * which feeds LikedListBody and the grid beneath it.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import app.compose.WindowSpacing

@Composable
fun LikedListScreen(
    viewModel: LikedListViewModel,
    onBack: () -> Unit,
    onItemClick: (LikedItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
    windowSizeClass: AppWindowSizeClass,
    onMenuClick: () -> Unit
) {
    // Spacing is recomputed only when the window size class changes.
    val spacing = remember(windowSizeClass) { WindowSpacing(windowSizeClass) }
    // The grid state is remembered here, above the switch between spinner and grid, so the scroll
    // position survives while the grid is swapped out for the spinner.
    val gridState = rememberLazyGridState()
    // Collected only while the lifecycle is at least started. The value is read later inside
    // titleProvider, so only composables that call it react to changes.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // refreshing and shouldShowFreeBadge stay on the view model and are read through a lambda or a
    // method reference. Each menu item runs its own perform action when clicked.
    LikedListContent(
        gridState = gridState,
        onBack = onBack,
        modifier = modifier.fillMaxSize(),
        uiState = spacing,
        onRefresh = viewModel::pullToRefresh,
        isRefreshing = { viewModel.refreshing },
        pagination = viewModel.pagination,
        titleProvider = { uiState.value },
        onMenuItemClick = { item: MenuItem2 -> item.perform() },
        onItemClick = onItemClick,
        accessCheck = viewModel::shouldShowFreeBadge,
        onMenuClick = onMenuClick,
        isCompact = windowSizeClass::isMediumWidth
    )
}

@Composable
fun LikedListContent(
    gridState: LazyGridState,
    onBack: () -> Unit,
    modifier: Modifier,
    uiState: WindowSpacing,
    onRefresh: () -> Unit,
    isRefreshing: () -> Boolean,
    pagination: PaginationImpl<Int, LikedItemUiModel>,
    titleProvider: () -> ActionsUiModel,
    onMenuItemClick: (MenuItem2) -> Unit,
    onItemClick: (LikedItemUiModel) -> Unit,
    accessCheck: (ContentPlayAbleAccessType) -> Boolean,
    onMenuClick: () -> Unit,
    isCompact: () -> Boolean,
) {
    AppAdultTheme {
        LikedListScaffold(
            uiState = uiState,
            modifier = modifier,
            onBack = onBack,
            onMenuClick = onMenuClick,
            isCompact = isCompact,
            titleProvider = titleProvider,
            pagination = pagination,
            onMenuItemClick = onMenuItemClick,
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            gridState = gridState,
            accessCheck = accessCheck,
            onItemClick = onItemClick
        )
    }
}
