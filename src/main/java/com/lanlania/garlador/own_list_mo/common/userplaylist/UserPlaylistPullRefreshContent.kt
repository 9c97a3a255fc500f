/*
 * Chooses between a centred loader and the playlist grid, depending on whether pagination is still
 * doing its first load. Once loading ends, a Column stacks an optional selection action bar above
 * a paging grid. The header's visibility is computed here and is shared by two consumers: the
 * scroll effect on gridState and the header item inside the grid. The column count comes from the
 * window size class, and spacing comes from the WindowSpacing passed down from the body.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.common_app.compose.utils.paging.rememberIsFirstLoading
import com.lanlania.garlador.common_app.compose.utils.rememberAppWindowSizeClass
import com.lanlania.garlador.own_list_mo.common.my_list.HeaderScrollEffect
import com.lanlania.garlador.own_list_mo.common.my_list.rememberHeaderVisibility
import app.compose.MenuItem2
import designsystem.PlaylistInfo
import designsystem.SelectionActionBar
import app.compose.WindowSpacing

@Composable
internal fun BoxScope.UserPlaylistPullRefreshContent(
    pagination: PaginationImpl,
    spacing: WindowSpacing,
    isSelectionMode: () -> Boolean,
    isAllSelected: () -> Boolean,
    onSelectAllClick: () -> Unit,
    onDeleteClick: () -> Unit,
    playlistInfo: () -> PlaylistInfo,
    gridState: LazyGridState,
    onMenuItemClick: (MenuItem2) -> Unit,
    isAccessible: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (UserPlaylistItemUiModel) -> Unit,
) {
    val isFirstLoading = pagination.rememberIsFirstLoading()

    // While isFirstLoading is true, only the loader is shown. The action bar, header and grid are
    // composed only once it is false.
    if (isFirstLoading.value) {
        // The loader is centred through the BoxScope receiver, which is why this composable has to
        // run inside a Box.
        ActionsDimensLoader(
            Modifier.align(Alignment.Center),
            spacing.actionsDimens.value
        )
    } else {
        Column {
            // The bar sits above the grid in the Column, so entering selection mode pushes the
            // grid down instead of overlaying it. isAllSelected is read here to set the bar's
            // select-all state.
            if (isSelectionMode()) {
                SelectionActionBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 14.dp)
                        .padding(top = 8.dp),
                    onSelectAllClick = onSelectAllClick,
                    onDeleteClick = onDeleteClick,
                    isAllSelected = isAllSelected(),
                )
            }
            // Header visibility depends on selection mode, playlist info and pagination. The same
            // State object is passed both to the scroll effect and to the grid content, so the two
            // always see the same flag.
            val showHeader = rememberHeaderVisibility(isSelectionMode, playlistInfo, pagination)
            // The effect receives the current visibility value and the same gridState that drives
            // the grid below, so it acts on the list the user is scrolling.
            HeaderScrollEffect(showHeader.value, gridState)
            // The grid has a fixed column count taken from the window size class. For example, a
            // columns type of 3 gives GridCells.Fixed(3): three cards per row, with the header
            // taking all three slots through maxLineSpan.
            val columns = rememberAppWindowSizeClass().columns.type
            // The 16 dp top and 32 dp bottom padding are applied inside the scrollable area, so
            // they scroll with the content. Gaps between cards come from the itemVerticalSpacing
            // and itemHorizontalSpacing values in WindowSpacing.
            PagingLazyVerticalGrid(
                pagination,
                GridCells.Fixed(columns),
                Modifier.fillMaxSize(),
                gridState,
                PaddingValues(top = 16.dp, bottom = 32.dp),
                verticalArrangement = Arrangement.spacedBy(spacing.itemVerticalSpacing),
                horizontalArrangement = Arrangement.spacedBy(spacing.itemHorizontalSpacing),
            ) {
                UserPlaylistGridContent(
                    pagination = pagination,
                    showHeader = showHeader,
                    playlistInfo = playlistInfo,
                    onMenuItemClick = onMenuItemClick,
                    isAccessible = isAccessible,
                    onItemClick = onItemClick,
                )
            }
        }
    }
}
