/*
 * Shows the related media list as a vertical grid with a fixed number of columns, one card per
 * item. Spacing and padding come from RelatedTabDimens. Each card reports its click and asks
 * whether to show a free badge through the caller's callbacks.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.related2.RelatedMediaItem
import app.related2.RelatedTabUiModel
import com.lanlania.garlador.common_app.compose.utils.rememberWindowType

@Composable
fun RelatedTabContent(
    modifier: Modifier,
    relatedTabDimens: RelatedTabDimens,
    uiState: RelatedTabUiModel,
    onMediaClick: (RelatedMediaItem) -> Unit,
    shouldShowFreeBadge: (RelatedMediaItem) -> Boolean
) {
    // This value is used as the fixed column count of the grid below, so the number of columns
    // follows the current window type.
    val gridRowsCount = rememberWindowType().gridColumns.type

    LazyVerticalGrid(
        columns = GridCells.Fixed(gridRowsCount),
        modifier = modifier,
        contentPadding = relatedTabDimens.paddingValues,
        horizontalArrangement = Arrangement.spacedBy(relatedTabDimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(relatedTabDimens.verticalPadding)
    ) {
        // shouldShowFreeBadge runs whenever an item's card is composed, so it can run again on
        // recomposition.
        items(uiState.relatedMediaList) { item: RelatedMediaItem ->
            RelatedMediaItemCard(
                item = item,
                showFreeBadge = shouldShowFreeBadge(item),
                onClick = { onMediaClick(item) }
            )
        }
    }
}
