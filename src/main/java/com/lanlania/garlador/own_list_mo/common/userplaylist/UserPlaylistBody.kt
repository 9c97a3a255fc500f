/*
 * Wraps the playlist screen content in a pull-to-refresh container and forwards pagination,
 * selection and header callbacks unchanged to UserPlaylistPullRefreshContent. State arrives mostly
 * as lambdas rather than values, so each child reads it only where it is needed. The refresh
 * gesture and the selection mode share one rule: refreshing is switched off whenever selection
 * mode is on.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppPullToRefreshBox
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import app.compose.MenuItem2
import designsystem.PlaylistInfo
import app.compose.WindowSpacing

@Composable
internal fun UserPlaylistBody(
    spacing: WindowSpacing,
    isRefreshing: () -> Boolean,
    pagination: PaginationImpl,
    onRefresh: () -> Unit,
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
    // isRefreshing and isSelectionMode are called here, so this function reads their current
    // values when it composes. The other lambdas are passed on uncalled and are read only inside
    // the children.
    AppPullToRefreshBox(
        isRefreshing = isRefreshing(),
        onRefresh = onRefresh,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = spacing.horizontalPadding),
        // Pull-to-refresh is disabled while items are being selected
        enabled = !isSelectionMode(),
    ) {
        // UserPlaylistPullRefreshContent has a BoxScope receiver, so it can be called only inside
        // this box's content lambda. It uses that receiver to centre its loader.
        UserPlaylistPullRefreshContent(
            pagination = pagination,
            spacing = spacing,
            isSelectionMode = isSelectionMode,
            isAllSelected = isAllSelected,
            onSelectAllClick = onSelectAllClick,
            onDeleteClick = onDeleteClick,
            playlistInfo = playlistInfo,
            gridState = gridState,
            onMenuItemClick = onMenuItemClick,
            isAccessible = isAccessible,
            onItemClick = onItemClick,
        )
    }
}
