/*
 * Builds a row's image slot as a composable lambda: it always loads the fixed default_image
 * drawable through Coil, whatever the item holds. Its size and shape come from the passed
 * dimensions, and a color placeholder shows while the image loads.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.PlaceholderPainters
import com.lanlania.garlador.playlist_dialog.R
import helpers.ModuleRegistry

/**
 * Only item.packedSize and item.gridState are read; Crop scaling fills the width and trims any
 * overflow.
 */
internal fun PlaylistAddAsyncImage(
    item: AddToPlaylistDimens
): @Composable () -> Unit = {
    val composer = currentComposer
    AsyncImage(
        model = R.drawable.default_image,
        contentDescription = null,
        modifier = ModuleRegistry.applyShape(
            Modifier.width(item.packedSize),
            item.gridState
        ),
        placeholder = PlaceholderPainters.colorPainter(composer),
        contentScale = ContentScale.Crop
    )
}
