/*
 * Builds the watch-history screen in two layers. `WatchHistoryScreen` collects the view model's
 * flows into Compose state and wraps the values in lambdas. It also passes view model methods as
 * references to `WatchHistoryContent`. `WatchHistoryContent` only takes plain values and
 * callbacks, and places a titled list scaffold around the refresh content. While removal mode is
 * active, the top-bar actions are hidden and pull-to-refresh is disabled further down. Item
 * clicks, removal and back navigation go straight to the caller's callbacks instead of the view
 * model.
 */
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
import app.compose.MenuItem2
import app.compose.ActionsUiModel
import kotlin.reflect.KProperty0
import listscreen.ListScreenScaffold
import app.compose.WindowSpacing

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
    // Spacing is rebuilt only when `windowSizeClass` changes, not on every recomposition.
    val dimens = remember(windowSizeClass) { WindowSpacing(windowSizeClass) }
    // The grid state is created at screen level and passed down, so the scroll position is held
    // above the content that may be swapped for the loading indicator.
    val gridState = rememberLazyGridState()
    // `collectAsStateWithLifecycle` collects only while the lifecycle is at least started. Values
    // last collected stay in place while stopped.
    val actions by viewModel.actions.collectAsStateWithLifecycle()
    val hasRemovableItems by viewModel.hasRemovableItems.collectAsStateWithLifecycle()
    val removingStarted by viewModel.removingStarted.collectAsStateWithLifecycle()

    // Passing `{ removingStarted }` and `{ hasRemovableItems }` as lambdas defers the state read
    // to the callee that calls them. `showMenuProvider` is a bound reference to `isMediumWidth` on
    // the current size class.
    WatchHistoryContent(
        onBack = onBack,
        modifier = modifier.fillMaxSize(),
        dimens = dimens,
        gridState = gridState,
        pagingSource = viewModel.pagination,
        removingStartedProvider = { removingStarted },
        actionsProvider = { actions },
        onActionClick = viewModel::onActionClick,
        onClick = onItemClick,
        isRefreshing = viewModel::isRefreshing,
        onRefresh = viewModel::refresh,
        onRemove = onRemove,
        hasRemovableItems = { hasRemovableItems },
        onCancelRemoving = viewModel::cancelRemoving,
        shouldShowFreeBadge = viewModel::shouldShowFreeBadge,
        onMenuClick = onMenuClick,
        showMenuProvider = windowSizeClass::isMediumWidth
    )
}

/**
 * Gets everything from parameters, so it can be composed without a view model, for example with
 * fixed values.
 */
@Composable
fun WatchHistoryContent(
    onBack: () -> Unit,
    modifier: Modifier,
    dimens: WindowSpacing,
    gridState: LazyGridState,
    pagingSource: PaginationImpl<Int, WatchHistoryUIModel>,
    removingStartedProvider: () -> Boolean,
    actionsProvider: () -> ActionsUiModel,
    onActionClick: (MenuItem2) -> Unit,
    onClick: (WatchHistoryUIModel) -> Unit,
    isRefreshing: KProperty0<Boolean>,
    onRefresh: () -> Unit,
    onRemove: () -> Unit,
    hasRemovableItems: () -> Boolean,
    onCancelRemoving: () -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onMenuClick: () -> Unit,
    showMenuProvider: () -> Boolean,
) {
    // The title is resolved from a string resource, so it follows the device locale.
    val title = stringResource(id = R.string.main_menu_title_watch_history)

    // `showActionsProvider` is the negation of the removal flag, so the action buttons only show
    // outside removal mode. The remove bar in the grid takes their place.
    ListScreenScaffold(
        modifier = modifier,
        title = title,
        onBack = onBack,
        onMenuClick = onMenuClick,
        showMenuProvider = showMenuProvider,
        contentPadding = PaddingValues(horizontal = dimens.horizontalPadding),
        showActionsProvider = { !removingStartedProvider() },
        actions = {
            WatchHistoryTopBarActions(
                removingStartedProvider = removingStartedProvider,
                actionsProvider = actionsProvider,
                pagingSource = pagingSource,
                onActionClick = onActionClick
            )
        }
    ) {
        // Shares the same removal and pagination callbacks with the top-bar actions, so both stay
        // in step with one source of state.
        WatchHistoryRefreshContent(
            dimens = dimens,
            isRefreshing = isRefreshing,
            removingStartedProvider = removingStartedProvider,
            onRefresh = onRefresh,
            pagingSource = pagingSource,
            hasRemovableItems = hasRemovableItems,
            onRemove = onRemove,
            onCancelRemoving = onCancelRemoving,
            gridState = gridState,
            shouldShowFreeBadge = shouldShowFreeBadge,
            onClick = onClick
        )
    }
}
