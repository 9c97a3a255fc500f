package com.lanlania.garlador.own_list_mo.common.watched

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.own_list_mo.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import app.compose.MenuItem2
import app.compose.WindowSpacing
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import ui.components.MediaCard

@Composable
fun WatchHistoryScreen(
    viewModel: WatchHistoryViewModel,
    onBack: () -> Unit,
    onItemClick: (WatchHistoryUIModel) -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
    windowSizeClass: AppWindowSizeClass,
    onMenuClick: () -> Unit,
) {
    val dimens = remember(windowSizeClass) { WindowSpacing(windowSizeClass) }
    val gridState = rememberLazyGridState()
    val actions by viewModel.state.collectAsStateWithLifecycle()
    val hasRemovableItems by viewModel.hasSelectionFlow.collectAsStateWithLifecycle()
    val removingStarted by viewModel.removingFlow.collectAsStateWithLifecycle()

    WatchHistoryContent(
        onBack = onBack,
        modifier = modifier.fillMaxSize(),
        dimens = dimens,
        gridState = gridState,
        pagingSource = viewModel.pagination,
        removingStartedProvider = { removingStarted },
        actionsProvider = { listOfNotNull(actions.sorting, actions.removing, actions.more) },
        onActionClick = { action: MenuItem2 -> action.perform() },
        onClick = onItemClick,
        isRefreshing = { viewModel.refreshing.value },
        onRefresh = viewModel::pullToRefresh,
        onRemove = onRemove,
        hasRemovableItems = { hasRemovableItems },
        onCancelRemoving = { viewModel.setRemoving(false) },
        shouldShowFreeBadge = viewModel::shouldShowFreeBadge,
        onMenuClick = onMenuClick,
        showMenuProvider = windowSizeClass::isMediumWidth
    )
}

@Composable
fun WatchHistoryContent(
    onBack: () -> Unit,
    modifier: Modifier,
    dimens: WindowSpacing,
    gridState: LazyGridState,
    pagingSource: PaginationImpl<Int, WatchHistoryUIModel>,
    removingStartedProvider: () -> Boolean,
    actionsProvider: () -> List<MenuItem2>,
    onActionClick: (MenuItem2) -> Unit,
    onClick: (WatchHistoryUIModel) -> Unit,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
    onRemove: () -> Unit,
    hasRemovableItems: () -> Boolean,
    onCancelRemoving: () -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onMenuClick: () -> Unit,
    showMenuProvider: () -> Boolean,
) {
    val title = stringResource(id = R.string.main_menu_title_watch_history)

    AppAdultTheme {
        Column(modifier = modifier) {
            Text(title)
            // The grid of the watched titles; a title marked for removal is highlighted.
            LazyVerticalGrid(columns = GridCells.Adaptive(minSize = 100.dp), state = gridState) {
                items(pagingSource.items) { item ->
                    MediaCard(
                        imageUrl = item.imageUrl.orEmpty(),
                        showGradient = false,
                        onMediaClicked = { onClick(item) },
                        title = item.caption,
                        isCircle = false,
                        width = 300,
                        height = 440,
                        highlighted = item.selected,
                    )
                }
            }
        }
    }
}
