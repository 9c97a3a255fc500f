/*
 * Holds fixed text styles and sizes for the create-playlist dialog. Both text styles start from
 * the shared secondary style at 12sp, and the field text is centered.
 */
package com.lanlania.garlador.playlist_dialog.playlist.new_list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import app.ui.compose.ResourceTextStyles

class CreateNewPlaylistStyles {
    val titleStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = 12.sp
    )
    val fieldTextStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
    val shape = ShapeFactory.rounded(12)
    val buttonHeight = 40.dp
    /**
     * Tied to buttonHeight, so the field and button stay 40dp together.
     */
    val fieldHeight = buttonHeight
    /**
     * Bottom padding is omitted and so defaults to 0.dp.
     */
    val contentPadding = PaddingValues(
        start = 10.dp,
        top = 10.dp,
        end = 10.dp,
    )
}
