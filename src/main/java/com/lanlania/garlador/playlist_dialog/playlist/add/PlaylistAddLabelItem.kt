/*
 * Shows the create_list string as a plain text lazy item in the theme's disabled text color.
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

internal val PlaylistAddLabelItem: @Composable LazyItemScope.() -> Unit = {
    val composer = currentComposer
    val label = StringResources.getString(composer, R.string.create_list)
    Text(
        text = label,
        color = LocalColorScheme.current.disabledTextColor(),
        fontSize = TextUnits.intToTextUnit(14),
        style = ResourceTextStyles.primaryTextStyle
    )
}
