/*
 * Draws the lists screen as a paged vertical grid. ListsGridContent builds the grid's items from
 * the paging state, a has-more flag, the static items and the sizing. On large screens a top bar
 * is drawn over the grid, and its background depends on whether the grid has scrolled. EmptyState
 * draws a title with a tappable icon-and-label group. ListItems draws the static items as a keyed
 * horizontal row. Every user action goes upward as a ListsScreenEvent through a callback.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import com.lanlania.garlador.common_app.compose.theme.AppShapes
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import staticlists.StaticItemModel
import staticlists.StaticItemsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.utils.LocalAppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.rememberHasMore
import app.playlist.PlaylistItemUIModel

/**
 * The default spec is remembered without keys, so it is built once from the window size class at
 * first composition. It does not follow later window size changes unless the caller passes a spec.
 */
@Composable
fun ListsGrid(
    modifier: Modifier,
    uiState: State<StaticItemsState>,
    spec: MyListScreenSizing = LocalAppWindowSizeClass.current.let { screenSize ->
        remember { MyListScreenSizing(screenSize) }
    },
    pagingState: PaginationImpl<Int, PlaylistItemUIModel>,
    scrollState: LazyGridState,
    onMenuClick: () -> Unit,
    onClick: (ListsScreenEvent) -> Unit,
) {
    // Reading uiState.value here means a new StaticItemsState recomposes this function, and that
    // changes a key of the remembered grid content.
    val state = uiState.value
    val topBarColor = LocalAppColors.current.background
    val isLoading = pagingState.rememberHasMore()
    // derivedStateOf only notifies readers when items switch between empty and non-empty. The
    // derived state is rebuilt only for a new pagingState instance.
    val isListEmpty = remember(pagingState) {
        derivedStateOf { pagingState.items.isEmpty() }
    }
    // For example, a compact screen gets 20dp at the grid's start and end, and any other screen
    // gets 32dp.
    val gridPadding = spec.isCompactScreen.takeIf { it }?.let { 20.dp } ?: 32.dp
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The top inset reuses spec.horizontalSpacing as dp, and the bottom inset is fixed at
        // 32dp.
        val contentPadding = PaddingValues(
            start = gridPadding,
            top = spec.horizontalSpacing.dp,
            end = gridPadding,
            bottom = 32.dp,
        )
        val density = LocalDensity.current
        PagingLazyVerticalGrid(
            pagination = pagingState,
            columns = GridCells.Fixed(spec.columnCount),
            modifier = Modifier.fillMaxWidth(),
            state = scrollState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            content = remember(onClick, density, gridPadding, state, spec, isLoading, pagingState, isListEmpty) {
                ListsGridContent(
                    pagingState,
                    isLoading,
                    state,
                    gridPadding.value,
                    onClick,
                    density,
                    spec,
                    isListEmpty,
                )
            },
        )
        // The top bar is a later child of the Box, so it is drawn over the top of the grid, and
        // only on large screens.
        if (spec.isLargeScreen) {
            // canScrollBackward turns true once the grid leaves its start. The derived state
            // changes only when that flag flips, not on every scroll offset.
            val isScrolled = remember {
                derivedStateOf { scrollState.canScrollBackward }
            }
            // The draw callback is given the State object rather than its current value, and it is
            // rebuilt when the colour or that State object changes.
            val topBarBackground = remember(topBarColor, isScrolled) {
                TopBarBackground(topBarColor, isScrolled)
            }
            TopBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawBehind(topBarBackground)
                    .height(60.dp),
                onMenuClicked = onMenuClick,
            )
        }
    }
}

@Composable
fun EmptyState(
    modifier: Modifier,
    spec: MyListScreenSizing,
    onMenuClick: () -> Unit,
) {
    // SpaceBetween pushes the title to the start and the tappable group to the end.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(2132083492),
            color = LocalAppColors.current.textPrimary,
            fontSize = 16.sp,
            style = AppTypography.title,
        )
        // The vertical padding comes after the click modifier, so the 12dp above and below is part
        // of the tappable area.
        Row(
            modifier = Modifier
                .clip(AppShapes.medium)
                .clickWithoutRipple(onClick = onMenuClick)
                .padding(vertical = 12.dp),
        ) {
            Icon(
                painter = painterResource(2131231220),
                contentDescription = null,
                modifier = Modifier.size(spec.gridPadding.dp),
                tint = LocalAppColors.current.iconTint,
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(2132082748),
                color = LocalAppColors.current.textPrimary,
                fontSize = 14.sp,
                style = AppTypography.body,
            )
        }
    }
}

@Composable
fun ListItems(
    modifier: Modifier,
    items: SnapshotStateList<StaticItemModel>,
    onClick: (ListsScreenEvent) -> Unit,
    padding: PaddingValues,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = padding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Items are keyed by type, so each type must appear only once, because a lazy layout
        // rejects duplicate keys. A tap reports StaticItemClicked with that type.
        items(items, key = { it.type }) { item ->
            StaticItem(item = item, onClick = { onClick(ListsScreenEvent.StaticItemClicked(item.type)) })
        }
    }
}
