/*
 * Shows the liked list's action row above the loaded page items, or nothing at all.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list

import androidx.compose.runtime.Composable
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import listscreen.ListActionsRow

/** The liked list's actions, shown once the list has items. */
@Composable
internal fun BottomSheetOrPaginationContent(
    titleProvider: () -> ActionsUiModel,
    pagination: PaginationImpl<Int, LikedItemUiModel>,
    onMenuItemClick: (MenuItem2) -> Unit,
) {
    // With no loaded items, titleProvider is never called and nothing is drawn.
    if (pagination.items.isNotEmpty()) ListActionsRow(titleProvider(), onMenuItemClick)
}
