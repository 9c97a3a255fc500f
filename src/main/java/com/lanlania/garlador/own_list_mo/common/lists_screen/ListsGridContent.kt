/*
 * Builds the lists grid's content as rows in a fixed order: the static header row, the empty-state
 * block, then either the add-list prompt or the paged playlist cards, and last an optional footer
 * animation. Every tap is turned into a ListsScreenEvent and passed to onItemClick. The two State
 * flags are read while the content is built, so a change in either rebuilds it.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.playlist.PlaylistItemUIModel
import com.lanlania.garlador.common_app.compose.customUI.KidsBackgroundAnimation
import staticlists.StaticItemsState
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl

@Suppress("LongParameterList")
internal class ListsGridContent(
    private val pagination: PaginationImpl<Int, PlaylistItemUIModel>,
    private val showFooter: State<Boolean>,
    private val header: StaticItemsState,
    private val spacing: Float,
    private val onItemClick: (ListsScreenEvent) -> Unit,
    private val density: Density,
    private val dimens: MyListScreenSizing,
    private val showEmptyState: State<Boolean>,
) : (LazyGridScope) -> Unit {
    override operator fun invoke(lazyGrid: LazyGridScope) {
        // maxLineSpan makes the row take every column, whatever the column count.
        lazyGrid.item(
            span = { GridItemSpan(maxLineSpan) }
        ) {
            // The header row is widened past the grid's horizontal spacing
            ListItems(
                modifier = Modifier.layout(ListsSpacedLayout(spacing, density)),
                items = header.items,
                onClick = onItemClick,
                padding = PaddingValues(horizontal = spacing.dp),
            )
        }

        lazyGrid.item(
            span = { GridItemSpan(maxLineSpan) }
        ) {
            // This block is emitted every time, regardless of showEmptyState; its menu action
            // sends CreatePlaylistClicked.
            EmptyState(
                modifier = Modifier.fillMaxWidth(),
                spec = dimens,
                onMenuClick = { onItemClick(ListsScreenEvent.CreatePlaylistClicked) }
            )
        }

        // When showEmptyState is true the paged items are not emitted at all, only the prompt.
        if (showEmptyState.value) {
            lazyGrid.item(span = { GridItemSpan(maxLineSpan) }) {
                AddListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimens.verticalSpacing.dp),
                    addList = { onItemClick(ListsScreenEvent.AddNewPlaylistClicked) }
                )
            }
        } else {
            // Keys come from item.id, so ids must be unique across all loaded pages; a duplicate
            // key makes the lazy grid throw.
            lazyGrid.itemsIndexed(
                items = pagination.items,
                key = { _, item -> item.id }
            ) { index, item ->
                PlaylistCard(
                    data = item,
                    sizing = dimens,
                    onClick = { onItemClick(ListsScreenEvent.DynamicListItemClicked(item.id)) },
                    onMenuClicked = { actionType, modalData ->
                        onItemClick(ListsScreenEvent.DynamicItemMenuClicked(actionType, modalData))
                    }
                )
            }
        }

        if (showFooter.value) {
            // The footer spans the full row beneath the grid.
            lazyGrid.item(span = { GridItemSpan(maxLineSpan) }) {
                // The spacer separates the footer from the cards only when some page items are
                // loaded; with zero items the animation sits right under the previous row.
                if (pagination.items.size != 0) {
                    Spacer(modifier = Modifier.size(dimens.verticalSpacing.dp))
                }
                // With matchHeightConstraintsFirst false the height follows the width: a
                // 360dp-wide row with aspectRatio 2 gets 180dp of height.
                KidsBackgroundAnimation(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(
                            ratio = dimens.aspectRatio,
                            matchHeightConstraintsFirst = false
                        )
                )
            }
        }
    }
}
