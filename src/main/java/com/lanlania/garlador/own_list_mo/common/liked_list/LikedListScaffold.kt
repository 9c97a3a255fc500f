package com.lanlania.garlador.own_list_mo.common.liked_list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.mobile.singlepagesapp.adult.BottomSheetOrPaginationContent
import resources.localizedString
import uikit.LikedListContentScaffold
import uikit.MenuItem
import uikit.UiState
import app.compose.WindowSpacing

/**
 * The header sits above the refreshable body. Most state comes in as lambdas that are handed on
 * unread, so this scaffold does not recompose when they change.
 */
@Composable
internal fun LikedListScaffold(
    uiState: WindowSpacing,
    modifier: Modifier,
    onBack: () -> Unit,
    onMenuClick: () -> Unit,
    isCompact: () -> Boolean,
    titleProvider: () -> UiState,
    pagination: PaginationImpl,
    onMenuItemClick: (MenuItem) -> Unit,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
    gridState: LazyGridState,
    accessCheck: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (GetKidsAllAction) -> Unit
) {
    LikedListContentScaffold(
        modifier,
        localizedString(2132083466),
        onBack = onBack,
        onMenuClick = onMenuClick,
        isCompact = isCompact,
        contentPadding = PaddingValues(horizontal = uiState.horizontalPadding),
        header = {
            BottomSheetOrPaginationContent(titleProvider, pagination, onMenuItemClick)
        },
        content = {
            LikedListBody(
                uiState = uiState,
                isLoading = isRefreshing,
                onRefresh = onRefresh,
                pagination = pagination,
                gridState = gridState,
                accessCheck = accessCheck,
                onItemClick = onItemClick
            )
        }
    )
}
