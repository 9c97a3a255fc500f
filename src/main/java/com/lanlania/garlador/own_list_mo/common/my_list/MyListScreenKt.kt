/*
 * Composables that show a paged grid of list items. MyListScreen collects the view model's state,
 * selection and remove-mode flows. It wraps reads of them in remembered lambdas and passes these
 * to MyListScreenContent, which draws each paged item as a MediaCard in an adaptive grid.
 * ScrollToActionsEffect and rememberItems are standalone helpers: one scrolls back to the top when
 * actions appear, the other derives whether actions should appear.
 */
package com.lanlania.garlador.own_list_mo.common.my_list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isMediumWidth
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import app.compose.MenuItem2
import app.compose.WindowSpacing
import kotlinx.collections.immutable.ImmutableList
import ui.components.MediaCard
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme

@Composable
fun MyListScreen(
    viewModel: MyListViewModel,
    onBack: () -> Unit,
    onItemClick: (MyListItemUiModel) -> Unit,
    windowSizeClass: AppWindowSizeClass,
    modifier: Modifier = Modifier,
    onRemove: () -> Unit,
    onMenuClick: () -> Unit,
) {
    // Keyed on windowSizeClass, so the spacing is rebuilt only when the window class changes.
    val windowSpacing = remember(windowSizeClass) { WindowSpacing(windowSizeClass) }
    val state = rememberLazyGridState()

    // Each flow becomes a State that is collected only while the lifecycle is at least started.
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    val hasSelection = viewModel.hasSelectionFlow.collectAsStateWithLifecycle()
    val removeMode = viewModel.removeModeFlow.collectAsStateWithLifecycle()

    // Reading .value inside a lambda defers the state read to whoever calls it. Only the callee's
    // scope then recomposes on changes, and the State holder key stays the same across
    // recompositions.
    val isRemoveMode = remember(removeMode) { { removeMode.value } }
    // Reads the pagination items at call time rather than snapshotting them here.
    val isEmpty = remember(uiState) { { viewModel.pagination.items.isEmpty() } }
    // Unkeyed, so these lambdas and references are built once and keep the viewModel instance
    // captured at first composition.
    val onApplyAction = remember { { action: MenuItem2 -> action.perform() } }
    val isRefreshing = remember { { viewModel.refreshing } }
    val onRefresh = remember { viewModel::pullToRefresh }
    val hasSelectionProvider = remember(hasSelection) { { hasSelection.value } }
    val onCancelRemove = remember { { viewModel.setRemoveMode(false) } }
    val shouldShowFreeBadge = remember { viewModel::shouldShowFreeBadge }
    // Bound function reference, so each call asks the current windowSizeClass whether it is medium
    // width.
    val isSmallTablet = remember(windowSizeClass) { windowSizeClass::isMediumWidth }

    MyListScreenContent(
        gridState = state,
        onBack = onBack,
        modifier = modifier.fillMaxSize(),
        windowSpacing = windowSpacing,
        pagination = viewModel.pagination,
        isRemoveMode = isRemoveMode,
        isEmpty = isEmpty,
        onApplyAction = onApplyAction,
        onItemClick = onItemClick,
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        hasSelection = hasSelectionProvider,
        onRemove = onRemove,
        onCancelRemove = onCancelRemove,
        shouldShowFreeBadge = shouldShowFreeBadge,
        onMenuClick = onMenuClick,
        isSmallTablet = isSmallTablet,
    )
}

@Composable
fun MyListScreenContent(
    gridState: LazyGridState,
    onBack: () -> Unit,
    modifier: Modifier,
    windowSpacing: WindowSpacing,
    pagination: PaginationImpl<Int, MyListItemUiModel>,
    isRemoveMode: () -> Boolean,
    isEmpty: () -> Boolean,
    onApplyAction: (MenuItem2) -> Unit,
    onItemClick: (MyListItemUiModel) -> Unit,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
    hasSelection: () -> Boolean,
    onRemove: () -> Unit,
    onCancelRemove: () -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onMenuClick: () -> Unit,
    isSmallTablet: () -> Boolean
) {
    AppAdultTheme {
        // Adaptive fits as many columns of at least 100dp as the width allows and shares the width
        // evenly; for example, 360dp gives 3 columns of 120dp.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = 100.dp),
            modifier = modifier,
            state = gridState,
        ) {
            // No key is passed, so items are identified by position. The remembered click lambda
            // is rebuilt only when onItemClick or the item changes.
            items(pagination.items) { item ->
                MediaCard(
                    imageUrl = item.imageUrl,
                    showGradient = false,
                    onMediaClicked = remember(onItemClick, item) { { onItemClick(item) } },
                    title = item.title,
                    isCircle = false,
                    width = 300,
                    height = 440,
                    highlighted = item.selectedToRemove,
                )
            }
        }
    }
}

@Composable
fun ScrollToActionsEffect(
    showActions: Boolean,
    gridState: LazyGridState,
) {
    // Runs on first composition and again whenever showActions changes. With the first visible
    // index at 0 or 1 the grid jumps to item 0; at index 5 it stays put.
    LaunchedEffect(showActions) {
        if (showActions && gridState.firstVisibleItemIndex <= 1) {
            gridState.scrollToItem(0)
        }
    }
}

/**
 * Keyed on the three arguments, so passing new lambda instances on each recomposition would
 * recreate the derived state.
 */
@Composable
fun rememberItems(
    removingStartedProvider: () -> Boolean,
    actionsProvider: () -> ImmutableList<MyListItemUiModel>,
    pagingSource: PaginationImpl<Int, MyListItemUiModel>
) = remember(removingStartedProvider, actionsProvider, pagingSource) {
    // True only when removal has not started and both the actions and the paged items are
    // non-empty. Readers recompose only when this Boolean flips, not on every change of the
    // underlying states.
    derivedStateOf { !removingStartedProvider() && actionsProvider().isNotEmpty() && pagingSource.items.isNotEmpty() }
}
