/*
 * Draws a menu item's icon at a fixed 20 dp, tinted white, from the drawable named by iconRes. The
 * null content description leaves the icon unannounced by accessibility services, so the row's
 * text label carries the meaning.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.MenuItem2
import R.DrawableLoader
import app.ui.compose.ColorPalette

@Composable
internal fun PopUpActionIcon(item: MenuItem2) {
    Icon(
        painter = DrawableLoader.painter(item.iconRes),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = ColorPalette.white
    )
}
