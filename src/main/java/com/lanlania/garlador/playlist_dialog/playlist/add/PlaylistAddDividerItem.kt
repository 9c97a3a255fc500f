/*
 * Renders a full-width blue-gray horizontal divider as a lazy list item; it takes no parameters,
 * so every use looks the same.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.ColorPalette

internal val PlaylistAddDividerItem: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = ColorPalette.blueGray
    )
}
