/*
 * Draws the add cover: a slate-blue box of packedSize width, with the background painted in the
 * item.gridState shape and a white add icon centered inside.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlania.garlador.playlist_dialog.R
import R.DrawableLoader
import app.ui.compose.ColorPalette

/**
 * The box fixes only its width, so its height comes from the icon of side horizontalPadding unless
 * the parent sets a minimum; a 24dp padding gives a 24dp-tall box.
 */
internal fun PlaylistAddCoverContent(item: AddToPlaylistDimens): @Composable () -> Unit = {
    val composer = currentComposer
    val modifier = Modifier.width(item.packedSize)
        .background(ColorPalette.slateBlue, item.gridState)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
        content = {
            Icon(
                painter = DrawableLoader.load(R.drawable.ic_add, composer, 0),
                contentDescription = null,
                modifier = Modifier.size(item.horizontalPadding),
                tint = ColorPalette.white
            )
        }
    )
}
