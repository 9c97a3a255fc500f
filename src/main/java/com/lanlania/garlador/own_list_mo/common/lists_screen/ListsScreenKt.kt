/*
 * Renders a screen built on a paged vertical grid. The grid's first two full-width rows are a
 * horizontal strip of static items and a title row. After them comes either an empty-state block
 * or the paged playlist cards, plus a loading cell while a page loads. ListsScreen reads the UI
 * state and paging items, builds the grid, and sends every user action upward as a
 * ListsScreenEvent through one onClick callback. When styles.showToolbar is set, a top bar sits
 * over the grid, and calculateToolbarAlpha derives its background opacity from the same
 * LazyGridState that scrolls the grid.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.common_app.compose.component.topbar.TopBar
import com.lanlania.garlador.common_app.compose.component.topbar.TopBarHeight
import com.lanlania.garlador.common_app.compose.customUI.LoadingView
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.common_app.compose.utils.paging.rememberIsEmpty
import com.lanlania.garlador.own_list_mo.model.lists.StaticItemType
import com.lanlania.garlador.utils.pagination.PageLoadState
import listitems.PlaylistItem
import listitems.StaticItemCard
import listsstate.ListsUiState
import listsstate.StaticItem
import listsstate.mapToListItem
import playlists.PlaylistModel
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import theme.AppTypography

/**
 * Shows the static items in a horizontally scrolling row; items are keyed by their type, so each
 * type may appear only once, since LazyRow rejects duplicate keys.
 */
@Composable
fun StaticItemRow(
    modifier: Modifier = Modifier,
    items: SnapshotStateList<StaticItem>,
    onClick: (StaticItemType) -> Unit,
    contentPadding: PaddingValues
) {
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(items, key = { it.type }) { item ->
            StaticItemCard(
                modifier = Modifier.clickable(onClick = { onClick(item.type) }),
                item = item
            )
        }
    }
}

/**
 * Builds the grid and the optional toolbar, turning each click into a ListsScreenEvent for the
 * caller.
 */
@Composable
fun ListsScreen(
    modifier: Modifier = Modifier,
    uiState: State<ListsUiState>,
    styles: ListsScreenStyles = rememberListsScreenStyles(),
    pagingState: PagingItems<Int, PlaylistModel>,
    scrollState: LazyGridState,
    onMenuClick: () -> Unit,
    onClick: (ListsScreenEvent) -> Unit
) {
    // Reading uiState.value here ties the whole screen's recomposition to changes of the state
    // object.
    val currentUiState = uiState.value
    val toolbarColor = AppTheme.colors.background
    val isEmpty by rememberIsEmpty(pagingState)
    // Keyed on pagingState so a new paging source gets a fresh derived state; the derived state
    // only invalidates readers when the Loading/not-Loading answer flips.
    val isLoading = remember(pagingState) {
        derivedStateOf { pagingState.loadState is PageLoadState.Loading }
    }
    // The same padding is used for the grid edges, the static row's inner padding and the widening
    // of that row, so the three stay in step.
    val horizontalPadding = (if (styles.isPhone) 20 else 32).dp

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        val contentPadding = PaddingValues(
            start = horizontalPadding,
            top = styles.contentTopPadding,
            end = horizontalPadding,
            bottom = 32.dp
        )
        val density = LocalDensity.current
        PagingLazyVerticalGrid(
            pagingState,
            GridCells.Fixed(styles.columnCount),
            Modifier.fillMaxWidth(),
            scrollState,
            contentPadding,
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // maxLineSpan makes this row cover every column whatever styles.columnCount is.
            item(span = { GridItemSpan(maxLineSpan) }) {
                StaticItemRow(
                    // Let the row reach past the grid's horizontal padding on both sides.
                    modifier = Modifier.layout { measurable, constraints ->
                        val extraWidth = density.run { (horizontalPadding * 2).roundToPx() }
                        // Example: 20dp padding at density 2 gives extraWidth 80 px; the reported
                        // width then exceeds the constraints, so Compose centres the overflow and
                        // placing at (0,0) shifts the row left by 40 px.
                        val placeable = measurable.measure(
                            constraints.copy(maxWidth = constraints.maxWidth + extraWidth)
                        )
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, 0)
                        }
                    },
                    items = currentUiState.staticItems,
                    onClick = { type -> onClick(ListsScreenEvent.OnStaticItemClick(type)) },
                    contentPadding = PaddingValues(horizontal = horizontalPadding)
                )
            }

            item(span = { GridItemSpan(maxLineSpan) }) {
                ListsTitleRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 24.dp),
                    styles = styles,
                    onClick = { onClick(ListsScreenEvent.OnTitleActionClick) }
                )
            }

            // When the pager reports no items, one full-width empty-state cell replaces the
            // playlist cells; the static row and title still show.
            if (isEmpty) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    ListsEmptyState(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth()
                            .screenSizeModifier(styles.isPhone)
                            .padding(top = 24.dp)
                            .padding(horizontal = 20.dp),
                        onClick = { onClick(ListsScreenEvent.OnEmptyStateActionClick) }
                    )
                }
            } else {
                // Keys come from itemKey and must be unique across loaded pages; the shared
                // contentType lets the grid reuse compositions between playlist cells.
                itemsIndexed(
                    items = pagingState.items,
                    key = { _, model -> model.itemKey },
                    contentType = { _, _ -> "dynamic_item" }
                ) { index, model ->
                    val row = index / styles.columnCount
                    PlaylistItem(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = (if (row > 0) 36f else 0f).dp)
                            .clickWithoutRipple(onClick = {
                                onClick(ListsScreenEvent.OnPlaylistClick(model.id))
                            }),
                        item = model,
                        onMenuActionClick = { type ->
                            onClick(ListsScreenEvent.OnPlaylistMenuActionClick(type, mapToListItem(model)))
                        }
                    )
                    // A spacer follows every cell except the last loaded one.
                    if (index != pagingState.items.lastIndex) {
                        Spacer(modifier = Modifier.size(styles.itemSpacing))
                    }
                }
            }

            // The loading cell has the default one-column span and is appended after the items;
            // its spacer separates it from earlier cells only when some exist.
            if (isLoading.value) {
                item {
                    if (pagingState.items.isNotEmpty()) {
                        Spacer(modifier = Modifier.size(styles.itemSpacing))
                    }
                    LoadingView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(styles.loadingAspectRatio)
                    )
                }
            }
        }

        // Declared after the grid inside the Box, so the toolbar draws on top of the scrolling
        // content.
        if (styles.showToolbar) {
            val toolbarAlpha by calculateToolbarAlpha(scrollState)
            TopBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawBehind { drawRect(toolbarColor.copy(alpha = toolbarAlpha)) }
                    .height(TopBarHeight),
                onMenuClick = onMenuClick
            )
        }
    }
}

// Fades the toolbar background in while the first grid item scrolls out of view.
@Composable
fun calculateToolbarAlpha(state: LazyGridState): State<Float> {
    // remember has no key, so the derived value stays bound to the LazyGridState seen on the first
    // composition.
    return remember {
        derivedStateOf {
            // Before the grid has laid out any item, the toolbar stays fully transparent.
            val firstVisibleItemInfo = state.layoutInfo.visibleItemsInfo.firstOrNull()
                ?: return@derivedStateOf 0f

            // While index 0 (the static row) is visible, alpha is how far it has scrolled past the
            // top, e.g. height 200 px and offset −50 gives 0.25; any later first item means fully
            // opaque.
            if (firstVisibleItemInfo.index == 0) {
                (-firstVisibleItemInfo.offset.y / firstVisibleItemInfo.size.height.toFloat()).coerceIn(0f, 1f)
            } else {
                1f
            }
        }
    }
}

/**
 * Phones take the full width; other screens get a fixed 656dp, which requiredWidth applies even
 * past the incoming constraints.
 */
private fun Modifier.screenSizeModifier(isPhone: Boolean): Modifier {
    return if (isPhone) {
        fillMaxWidth()
    } else {
        requiredWidth(656.dp)
    }
}

/**
 * Places the title at the start and a clickable icon-plus-label action at the end, with
 * SpaceBetween pushing the two apart.
 */
@Composable
private fun ListsTitleRow(
    modifier: Modifier = Modifier,
    styles: ListsScreenStyles,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.lists_title),
            color = AppTheme.colors.text,
            fontSize = 16.sp,
            style = AppTypography.title
        )

        // The clip comes before the click handler so the touch area follows the shape, and the
        // vertical padding after it enlarges the clickable area.
        Row(
            modifier = Modifier
                .clip(AppTheme.shapes.medium)
                .clickWithoutRipple(onClick = onClick)
                .padding(vertical = 12.dp)
        ) {
            // The icon has no content description because the text beside it labels the action.
            Icon(
                painter = painterResource(R.drawable.baseline_keyboard_arrow_right_24),
                contentDescription = null,
                modifier = Modifier.size(styles.iconSize),
                tint = AppTheme.colors.iconTint
            )
            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = stringResource(id = R.string.lists_action),
                color = AppTheme.colors.text,
                fontSize = 14.sp,
                style = AppTypography.body
            )
        }
    }
}
