/*
 * Shows related media as a lazy grid of three columns, each cell a poster above a one-line
 * caption, and reports the clicked item's id and type to the caller. RelatedTabScreen sets the
 * grid's spacing from the dimens, and the private addMediaItems extension adds one cell for each
 * entry of the ui model's list.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.related2.RelatedMediaItemDataModel
import app.related2.RelatedTabUiModel
import coil.compose.AsyncImage
import com.lanlania.garlador.common_app.compose.theme.AppTheme

/**
 * The related titles as a grid of posters with their titles; a click reports the item's id and type.
 */
@Composable
fun RelatedTabScreen(
    modifier: Modifier = Modifier,
    relatedTabDimens: RelatedTabDimens,
    uiState: RelatedTabUiModel,
    onMediaClick: (Long, String?) -> Unit,
) {
    // contentPadding pads the grid's outer edges, while the spacedBy gaps fall only between cells,
    // so a full row of three cells has two horizontal gaps.
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = 3),
        contentPadding = relatedTabDimens.paddingValues,
        horizontalArrangement = Arrangement.spacedBy(relatedTabDimens.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(relatedTabDimens.verticalPadding),
        modifier = modifier
    ) {
        addMediaItems(
            uiState = uiState,
            onMediaClick = onMediaClick
        )
    }
}

/**
 * As an extension on the grid scope, this can run only inside a lazy grid's content block. It adds
 * cells in list order, and an empty list leaves the grid empty.
 */
private fun LazyGridScope.addMediaItems(
    uiState: RelatedTabUiModel,
    onMediaClick: (Long, String?) -> Unit
) {
    val mediaItems: List<RelatedMediaItemDataModel> = uiState.relatedMediaList
    // The whole column is the click target, and the item's type is passed on as it is, including
    // null.
    items(mediaItems) { item ->
        Column(Modifier.clickable { onMediaClick(item.id, item.type) }) {
            // A null URL becomes an empty model string. A null contentDescription marks the image
            // as decorative. The aspect ratio makes the height 1.5 times the cell width, so a
            // 100dp-wide cell gets a 150dp poster.
            AsyncImage(
                model = item.imageUrl ?: "",
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f),
            )
            // A null caption shows as empty text, and a long one is cut to a single line ending in
            // an ellipsis.
            Text(
                text = item.caption ?: "",
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.colors.primaryText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
