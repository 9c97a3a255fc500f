/*
 * Lays out the top bar's action row: an optional back button, an optional menu button, then a
 * trailing gap whose width depends on the window size class. Both buttons take their size from the
 * header style, while the caller's modifier is handed to the icons inside them.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

@Composable
fun TopBarActions(
    hideBackButton: Boolean,
    style: HeaderStyle,
    onBackClick: () -> Unit,
    showMenuButton: Boolean,
    onMenuClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        if (!hideBackButton) IconButton(
            onClick = onBackClick,
            modifier = Modifier.size(style.iconSize)
        ) {
            BackIconContent(modifier)
        }

        if (showMenuButton) {
            // The 4 dp gap sits before the menu button even when the back button is hidden.
            Spacer(modifier = Modifier.width(4.dp))
            IconButton(
                onClick = onMenuClick,
                modifier = Modifier.size(style.iconSize)
            ) {
                MenuIconContent(modifier)
            }
        }

        // The trailing gap is 8 dp on compact windows and 16 dp otherwise.
        Spacer(
            modifier = Modifier.width(
                if (WindowSizeClassLocal.current.isCompactWindow()) 8.dp else 16.dp
            )
        )
    }
}
