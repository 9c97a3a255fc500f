package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette

/** A see-through page header: back, the page's title and, with a navigation drawer, the menu button. */
@Composable
fun TransparentHeader(
    text: String,
    modifier: Modifier = Modifier,
    hasNavigation: Boolean,
    onBack: () -> Unit,
    onMenu: () -> Unit,
) {
    Row(modifier = modifier.padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = ColorPalette.white) }
        Text(text = text, color = ColorPalette.white, modifier = Modifier.weight(1f))
        if (hasNavigation) IconButton(onClick = onMenu) { Icon(Icons.Filled.Menu, null, tint = ColorPalette.white) }
    }
}

/** The same header as the void-live page calls it: its menu button runs [openMenu]. */
@Composable
fun TransparentHeader(title: String, navigationOnClick: () -> Unit, openMenu: () -> Unit) =
    TransparentHeader(text = title, hasNavigation = true, onBack = navigationOnClick, onMenu = openMenu)
