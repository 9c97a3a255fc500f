/*
 * Renders the liked-items screen as a paged poster grid inside a pull-to-refresh area, under a
 * scaffold with a title, back and menu controls and an optional actions bar. LikedListScreen
 * collects the actions state from the view model and passes every value and callback as a lambda
 * or method reference to the stateless LikedListScreenContent. The content shows either an empty
 * view or the grid, and shows the actions bar depending on the actions state and the current item
 * snapshot. One LazyGridState is shared by the pull-refresh layout and the grid.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.PullRefreshLayout
import com.lanlania.garlador.common_app.compose.utils.currentWindowInfo
import com.lanlania.garlador.common_app.compose.utils.isSmallTablet
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.common_app.compose.utils.paging.rememberShowEmptyState
import com.lanlania.garlador.own_list_mo.common.ActionsState
import com.lanlania.garlador.own_list_mo.common.LikedListLayout
import com.lanlania.garlador.own_list_mo.common.OwnListAction
import com.lanlania.garlador.own_list_mo.common.OwnListActionsBar
import com.lanlania.garlador.own_list_mo.common.OwnListEmptyView
import com.lanlania.garlador.own_list_mo.common.OwnListScaffold

import components.PosterItem
import com.lanlania.garlador.mobile.R

@Composable
internal fun LikedListScreen(
    viewModel: LikedListViewModel,
    onBack: () -> Unit,
    onItemClick: (LikedItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
    windowSizeClass: AppWindowSizeClass = LocalAppWindowSizeClass.current,
    onMenuClick: () -> Unit,
) {
    // Keyed on windowSizeClass, so the layout values are rebuilt only when the window size class
    // changes, not on every recomposition.
    val layout = remember(windowSizeClass) { LikedListLayout(windowSizeClass) }
    // Hoisted here so the same scroll state reaches both PullRefreshLayout and the grid and is
    // kept across recompositions of the content.
    val lazyGridState = rememberLazyGridState()
    // Collection follows the lifecycle and pauses while the screen is not visible; the delegated
    // value is read later inside the currentActions lambda.
    val currentActions by viewModel.actionsFlow().collectAsStateWithLifecycle()
    // State is passed as lambdas and method references, so it is read in the children that use it
    // rather than here, which keeps recompositions narrower.
    LikedListScreenContent(
        state = lazyGridState,
        onBack = onBack,
        modifier = modifier.fillMaxSize(),
        layout = layout,
        onRefresh = viewModel::pullToRefresh,
        isRefreshing = viewModel::isRefreshing,
        items = viewModel.likedItems(),
        currentActions = { currentActions },
        onApplyAction = viewModel::onApplyAction,
        onItemClick = onItemClick,
        shouldShowFreeBadge = viewModel::shouldShowFreeBadge,
        onMenuClick = onMenuClick,
        isSmallTablet = windowSizeClass::isSmallTablet,
    )
}

/**
 * Holds no state of its own; everything it renders comes from its parameters.
 */
@Composable
private fun LikedListScreenContent(
    state: LazyGridState,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    layout: LikedListLayout,
    onRefresh: () -> Unit,
    isRefreshing: () -> Boolean,
    items: PagingItems<Int, LikedItemUiModel>,
    currentActions: () -> ActionsState,
    onApplyAction: (OwnListAction) -> Unit,
    onItemClick: (LikedItemUiModel) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onMenuClick: () -> Unit,
    isSmallTablet: () -> Boolean
) {
    AppTheme {
        OwnListScaffold(
            modifier = modifier,
            title = stringResource(R.string.liked_list_title),
            onBack = onBack,
            onMenuClick = onMenuClick,
            isSmallTablet = isSmallTablet,
            contentPadding = PaddingValues(horizontal = layout.horizontalPadding),
            actionsBar = {
                val showActions by showActionsState(
                    currentActions = currentActions,
                    items = items
                )
                if (showActions) {
                    // Receives the lambda rather than an ActionsState value, so the bar reads the
                    // current actions itself.
                    OwnListActionsBar(
                        currentActions = currentActions,
                        onApplyAction = onApplyAction
                    )
                }
            },
        ) {
            // Uses the same grid state as the grid, and hands its pull-refresh state to the
            // content as it.
            PullRefreshLayout(
                isRefreshing = isRefreshing,
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize(),
                state = state,
            ) {
                // pullRefresh comes before padding, so the drag gesture area covers the whole box,
                // including the horizontal margin.
                Box(
                    modifier = Modifier
                        .pullRefresh(it)
                        .fillMaxSize()
                        .padding(horizontal = layout.horizontalPadding)
                ) {
                    // The column count comes from the current window info rather than from layout;
                    // GridCells.Fixed keeps that count at any width.
                    val columns = currentWindowInfo().gridColumns.type
                    // Read through a delegate, so this box recomposes when the empty decision
                    // flips between the empty view and the grid.
                    val showEmptyState by rememberShowEmptyState(items)
                    if (showEmptyState) {
                        // Centered within the full-size box, whatever the padding.
                        OwnListEmptyView(Modifier.align(Alignment.Center), layout.emptyState)
                    } else {
                        // The top and bottom content padding scrolls with the items, so the last
                        // row ends 32dp above the bottom edge.
                        PagingLazyVerticalGrid(
                            items = items,
                            columns = GridCells.Fixed(columns),
                            modifier = Modifier.fillMaxSize(),
                            state = state,
                            contentPadding = PaddingValues(top = 16.dp, bottom = 32.dp),
                            verticalArrangement = Arrangement.spacedBy(layout.verticalSpacing),
                            horizontalArrangement = Arrangement.spacedBy(layout.horizontalSpacing),
                        ) {
                            // Items are keyed by id, so positions and scroll are kept when a
                            // refresh reorders them, and Lazy grids reject duplicate keys. A
                            // single content type lets all cells reuse each other's compositions.
                            items(
                                items = items.snapshot(),
                                key = { it.id },
                                contentType = { "LikedItemUiModel" },
                            ) { item ->
                                PosterItem(
                                    title = item.title,
                                    imageUrl = item.imageUrl,
                                    showFreeBadge = shouldShowFreeBadge(item.accessType),
                                    onClick = { onItemClick(item) },
                                    showTitle = true,
                                    imageWidth = 300,
                                    imageHeight = 440,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// The actions bar is shown only while the actions are not hidden and the list has items.
@Composable
private fun showActionsState(
    currentActions: () -> ActionsState,
    items: PagingItems<*, *>,
): State<Boolean> = remember(
    key1 = currentActions,
    key2 = items,
) {
    // derivedStateOf makes readers recompose only when the resulting boolean changes, not on every
    // change to the actions or the snapshot.
    derivedStateOf {
        // The negation applies only to isHidden and is then combined with the emptiness check. For
        // example, isHidden false with 3 items gives true, while isHidden false with 0 items gives
        // false.
        !currentActions()
            .isHidden && items
            .snapshot()
            .isNotEmpty()
    }
}
