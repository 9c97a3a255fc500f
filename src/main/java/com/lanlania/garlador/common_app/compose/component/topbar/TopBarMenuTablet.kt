package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Height of the tablet's menu bar over a page. */
fun menuToolBarHeight(): Dp = 60.dp

/** The tablet's bar over a page: the menu button, which opens the drawer. */
@Composable
fun TopBarMenuTablet(modifier: Modifier = Modifier, onMenuClick: () -> Unit) {
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onMenuClick, modifier = Modifier.size(40.dp)) {
            MenuIconContent(Modifier.size(24.dp))
        }
    }
}
