/*
 * Places the liked list in the shared list-screen scaffold. The scaffold gets a string-resource
 * title, back and menu handling, an actions slot showing BottomSheetOrPaginationContent, and
 * LikedListBody as its content.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import androidx.compose.ui.res.stringResource
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import listscreen.ListScreenScaffold
import app.compose.WindowSpacing

/**
 * The actions slot and LikedListBody share the same pagination. The other parameters go to the
 * scaffold itself or to one of these two slots, and isRefreshing reaches LikedListBody as its
 * isLoading.
 */
@Composable
internal fun LikedListScaffold(
    uiState: WindowSpacing,
    modifier: Modifier,
    onBack: () -> Unit,
    onMenuClick: () -> Unit,
    isCompact: () -> Boolean,
    titleProvider: () -> ActionsUiModel,
    pagination: PaginationImpl<Int, LikedItemUiModel>,
    onMenuItemClick: (MenuItem2) -> Unit,
    isRefreshing: () -> Boolean,
    onRefresh: () -> Unit,
    gridState: LazyGridState,
    accessCheck: (ContentPlayAbleAccessType) -> Boolean,
    onItemClick: (LikedItemUiModel) -> Unit
) {
    // showMenuProvider receives the isCompact lambda without calling it, so the scaffold decides
    // when to run the window width check. contentPadding uses the same horizontal window padding
    // that LikedListBody applies again to its refresh box.
    ListScreenScaffold(
        modifier,
        stringResource(2132083466),
        onBack = onBack,
        onMenuClick = onMenuClick,
        showMenuProvider = isCompact,
        contentPadding = PaddingValues(horizontal = uiState.horizontalPadding),
        actions = {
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
