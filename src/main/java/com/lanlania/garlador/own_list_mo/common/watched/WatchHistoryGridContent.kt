package com.lanlania.garlador.own_list_mo.common.watched

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingGrid
import com.lanlania.garlador.common_app.compose.utils.paging.rememberHasMore
import com.lanlania.garlador.common_app.compose.utils.rememberScreenInfo
import com.lanlania.garlador.common_app.compose.theme.Dimens
import listscreen.RemoveItemsBar
import loading.LoadingIndicator

@Composable
internal fun BoxScope.WatchHistoryGridContent(
    pagingSource: PaginationImpl,
    dimens: Dimens,
    removingStartedProvider: () -> Boolean,
    hasRemovableItems: () -> Boolean,
    onRemove: () -> Unit,
    onCancelRemoving: () -> Unit,
    gridState: LazyGridState,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    onClick: (WatchHistoryUiModel) -> Unit,
) {
    val columns = rememberScreenInfo().gridColumns.type
    val hasMore by pagingSource.rememberHasMore()
    if (hasMore) {
        LoadingIndicator(Modifier.align(Alignment.Center), dimens = dimens.loadingIndicatorDimens.value)
    } else {
        Column {
            if (removingStartedProvider()) {
                RemoveItemsBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 14.dp)
                        .padding(top = 8.dp),
                    isRemoving = hasRemovableItems(),
                    onStop = onCancelRemoving,
                    onRemove = onRemove
                )
            }
            PagingGrid(
                pagingSource = pagingSource,
                columns = GridCells.Fixed(columns),
                modifier = Modifier.fillMaxSize(),
                gridState = gridState,
                verticalArrangement = Arrangement.spacedBy(dimens.verticalSpacing),
                horizontalArrangement = Arrangement.spacedBy(dimens.horizontalSpacing)
            ) {
                watchHistoryItems(
                    pagingSource = pagingSource,
                    shouldShowFreeBadge = shouldShowFreeBadge,
                    onClick = onClick
                )
            }
        }
    }
}
