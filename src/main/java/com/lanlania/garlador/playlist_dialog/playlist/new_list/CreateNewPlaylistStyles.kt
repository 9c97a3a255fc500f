package com.lanlania.garlador.playlist_dialog.playlist.new_list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.InputFieldDefaults
import app.ui.compose.ResourceTextStyles
import units.TextUnitUtils

class CreateNewPlaylistStyles {
    val titleStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        color = ColorPalette.white,
        fontSize = TextUnitUtils.intToTextUnit(12)
    )
    val fieldTextStyle: TextStyle = ResourceTextStyles.secondaryTextStyle.copy(
        fontSize = TextUnitUtils.intToTextUnit(12),
        textAlign = TextAlign.Center
    )
    val shape = InputFieldDefaults.lazyShape
    val buttonHeight = 40.dp
    /**
     * The field height is tied to the button height, so both stay 40dp and change together.
     */
    val fieldHeight = buttonHeight
    /**
     * Only start, top and end are padded by 10dp; the bottom padding stays zero.
     */
    val contentPadding = PaddingValues(
        start = 10.dp,
        top = 10.dp,
        end = 10.dp,
    )
}
