package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.related_tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.getImagePainterBase64Encoded
import image.ImageQuality
import poster.PosterItem
import model.MediaItem
import model.RelatedTabUiState

/**
 * Whether the free badge shows is decided by the caller for each item's access type.
 */
@Composable
fun RelatedTabScreen(
    modifier: Modifier = Modifier,
    relatedTabDimens: RelatedTabDimens,
    uiState: RelatedTabUiState,
    onMediaClick: (MediaItem) -> Unit,
    shouldShowFreeBadge: (contentPlayAbleAccessType: ContentPlayAbleAccessType) -> Boolean
) {
    // Columns are a fixed count from the dimens, so the grid width is split evenly regardless of
    // screen size.
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = relatedTabDimens.columnCount()),
        contentPadding = relatedTabDimens.contentPadding,
        horizontalArrangement = Arrangement.spacedBy(relatedTabDimens.horizontalSpacing),
        verticalArrangement = Arrangement.spacedBy(relatedTabDimens.verticalSpacing),
        modifier = modifier
    ) {
        addMediaItems(
            uiState = uiState,
            shouldShowFreeBadge = shouldShowFreeBadge,
            onMediaClick = onMediaClick
        )
    }
}

private fun LazyGridScope.addMediaItems(
    uiState: RelatedTabUiState,
    shouldShowFreeBadge: (contentPlayAbleAccessType: ContentPlayAbleAccessType) -> Boolean,
    onMediaClick: (MediaItem) -> Unit
) {
    val mediaItems: List<MediaItem> = uiState.mediaItems
    // One poster per media item, in list order; an empty list leaves the grid blank.
    items(mediaItems) { item ->
        val imagePainter = item.image.getImagePainterBase64Encoded(ImageQuality.defaultQuality())
        // A missing title or image falls back to an empty string, so every media item still gets a
        // poster rather than being dropped.
        PosterItem(
            modifier = Modifier,
            title = item.title ?: "",
            painter = imagePainter ?: "",
            hasFreeBadge = shouldShowFreeBadge(item.accessType),
            onClick = { onMediaClick(item) },
            showTitle = true
        )
    }
}
