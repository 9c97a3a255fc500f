/*
 * Draws a playlist cover as a PlaylistImages collage from imageModel.imageUrls. The collage sits
 * in a packedSize-wide container shaped through ModuleRegistry.applyShape, and its card style is
 * remembered from shared sizes and the item's dimensions.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import helpers.ModuleRegistry
import app.playlist.PlaylistItemUiModel
import playlist.PlaylistImages
import playlist.iconSize
import playlist.rememberPlaylistImagesCardStyle
import playlist.thumbnailSize

internal fun PlaylistAddImageContent(
    item: AddToPlaylistDimens,
    imageModel: PlaylistItemUiModel
): @Composable () -> Unit = {
    val composer = currentComposer
    val modifier = ModuleRegistry.applyShape(
        Modifier.width(item.packedSize),
        item.gridState
    )

    val imageModifier = Modifier.fillMaxWidth().aspectRatio(0.67f, false)

    // The card style is built inside its own replaceable group
    composer.startReplaceableGroup(-537693367)

    val cardStyle = rememberPlaylistImagesCardStyle(
        thumbnailSize,
        iconSize,
        item.gridState,
        item.dividerHeight,
        item.borderWidth,
        composer,
        3
    )

    composer.endReplaceableGroup()

    PlaylistImages(
        imageModel.imageUrls,
        modifier,
        imageModifier,
        cardStyle,
        composer,
        384,
        0
    )
}
