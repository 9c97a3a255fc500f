/*
 * Renders a full-width blue-gray HorizontalDivider, the same drawing as PlaylistAddDividerItem, so
 * this item adds only the divider's own thickness to the list.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.ColorPalette

internal val PlaylistAddSpacerItem: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        color = ColorPalette.blueGray
    )
}
