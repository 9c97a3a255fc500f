/*
 * Puts the liked-items grid inside a full-size pull-to-refresh box padded horizontally by the
 * window spacing. Only the loading flag and the refresh callback are used here; the paging source,
 * grid state, access check and click callback pass through unchanged to LikedListRefreshContent.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppPullToRefreshBox
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import app.compose.WindowSpacing

@Composable
internal fun LikedListBody(
    uiState: WindowSpacing,
    isLoading: () -> Boolean,
    onRefresh: () -> Unit,
    pagination: PaginationImpl<Int, LikedItemUiModel>,
    gridState: LazyGridState,
    accessCheck: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (LikedItemUiModel) -> Unit
) {
    val modifier = Modifier.fillMaxSize()
        .padding(horizontal = uiState.horizontalPadding)
    // isLoading is called on every recomposition of this function, so the refresh indicator shows
    // whatever flag the caller reads at that moment.
    AppPullToRefreshBox(
        isRefreshing = isLoading(),
        onRefresh = onRefresh,
        modifier = modifier
    ) {
        LikedListRefreshContent(
            pagination = pagination,
            uiState = uiState,
            gridState = gridState,
            accessCheck = accessCheck,
            onItemClick = onItemClick
        )
    }
}
