/*
 * Draws the top menu as an AppDialogContainer with a slate-blue default style and an empty header;
 * TopMenuDialogContent fills its body, receiving the container's ColumnScope and the same
 * modifier, which it forwards to each row.
 */
package com.lanlania.garlador.mobile.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.ColorPalette
import app.dialog2.AppDialogContainer
import app.dialog2.defaultDialogStyle
import topmenu.TopMenuItem

@Composable
fun TopMenuTabs(
    modifier: Modifier,
    topMenus: List<TopMenuItem>,
    tabPosition: () -> Int,
    onSelectMenu: (Int, TopMenuItem) -> Unit,
) {

    AppDialogContainer(
        modifier = modifier,
        style = defaultDialogStyle(
            backgroundColor = ColorPalette.slateBlue,
        ),
        header = {},
    ) {

        TopMenuDialogContent(topMenus, tabPosition, modifier, onSelectMenu).invoke(this)
    }
}
