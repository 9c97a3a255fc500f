/*
 * Shows the my_playlist string as a lazy item header, styled the same way as the create_list label
 * item: disabled text color, size 14 through TextUnits, and primaryTextStyle.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.lanlania.garlador.playlist_dialog.R
import app.pages.StringResources
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import units.TextUnits

internal val PlaylistAddTitleItem: @Composable LazyItemScope.() -> Unit = {
    val composer = currentComposer
    val title = StringResources.getString(composer, R.string.my_playlist)
    Text(
        text = title,
        color = LocalColorScheme.current.disabledTextColor(),
        fontSize = TextUnits.intToTextUnit(14),
        style = ResourceTextStyles.primaryTextStyle
    )
}
