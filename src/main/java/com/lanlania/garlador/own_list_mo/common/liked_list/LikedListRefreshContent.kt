/*
 * Chooses between a centered loading indicator and the paged liked-items grid, depending on
 * whether the pagination's first load is still running.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid
import com.lanlania.garlador.common_app.compose.utils.paging.rememberIsFirstLoading
import com.lanlania.garlador.common_app.compose.utils.rememberWindowType
import loading.LoadingIndicator
import app.compose.WindowSpacing

/**
 * Declared on BoxScope so the loading indicator can be centered with align inside the
 * pull-to-refresh box that calls it.
 */
@Composable
internal fun BoxScope.LikedListRefreshContent(
    pagination: PaginationImpl<Int, LikedItemUiModel>,
    uiState: WindowSpacing,
    gridState: LazyGridState,
    accessCheck: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (LikedItemUiModel) -> Unit
) {
    // The column count follows the current window width type and goes to GridCells.Fixed, so every
    // grid row holds exactly that many items.
    val columns = rememberWindowType().screenWidthInfo.type
    // Holds the pagination's first-loading flag; while it is true, the spinner replaces the whole
    // grid.
    val hasMore = pagination.rememberIsFirstLoading().value
    if (hasMore) {
        LoadingIndicator(Modifier.align(Alignment.Center), uiState.loadingIndicatorDimens.value)
    } else {
        PagingLazyVerticalGrid(
            pagination,
            GridCells.Fixed(columns),
            Modifier.fillMaxSize(),
            gridState,
            PaddingValues(top = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(uiState.verticalSpacing),
            horizontalArrangement = Arrangement.spacedBy(uiState.horizontalSpacing),
            content = remember(pagination, accessCheck, onItemClick) {
                // Remembered against pagination, accessCheck and onItemClick, so the grid's item
                // content is rebuilt only when one of those three changes and not on every
                // recomposition.
                LikedListGridContent(pagination, accessCheck, onItemClick)
            }
        )
    }
}
