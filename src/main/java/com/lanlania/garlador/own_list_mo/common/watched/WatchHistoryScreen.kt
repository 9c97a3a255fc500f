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
import com.lanlania.garlador.common_app.compose.utils.ScreenSize
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.own_list_mo.R
import kotlin.reflect.KProperty0
import com.lanlania.garlador.common_app.compose.theme.Dimens
import listscreen.ListScreenScaffold

@Composable
fun WatchHistoryScreen(
    viewModel: WatchHistoryViewModel,
    onBack: () -> Unit,
    onItemClick: (WatchHistoryUiModel) -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
    windowSizeClass: ScreenSize,
    onMenuClick: () -> Unit,
) {
    val dimens = remember(windowSizeClass) { Dimens(windowSizeClass) }
    val gridState = rememberLazyGridState()
    val actions by viewModel.actions.collectAsStateWithLifecycle()
    val hasRemovableItems by viewModel.hasRemovableItems.collectAsStateWithLifecycle()
    val removingStarted by viewModel.removingStarted.collectAsStateWithLifecycle()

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
        showMenuProvider = windowSizeClass::shouldShowMenu
    )
}

@Composable
fun WatchHistoryContent(
    onBack: () -> Unit,
    modifier: Modifier,
    dimens: Dimens,
    gridState: LazyGridState,
    pagingSource: PaginationImpl,
    removingStartedProvider: () -> Boolean,
    actionsProvider: () -> List<WatchHistoryAction>,
    onActionClick: (WatchHistoryAction) -> Unit,
    onClick: (WatchHistoryUiModel) -> Unit,
    isRefreshing: KProperty0<Boolean>,
    onRefresh: () -> Unit,
    onRemove: () -> Unit,
    hasRemovableItems: () -> Boolean,
    onCancelRemoving: () -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onMenuClick: () -> Unit,
    showMenuProvider: () -> Boolean,
) {
    val title = stringResource(id = R.string.main_menu_title_watch_history)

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
