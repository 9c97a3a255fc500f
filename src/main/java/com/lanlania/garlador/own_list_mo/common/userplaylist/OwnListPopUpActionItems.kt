/*
 * Renders each action of a MoreTitle menu as a full-width text row with an icon, with light gray
 * dividers between rows. Clicking a row passes that MenuItem2 to onSelect and then closes the menu
 * by writing false to the shared menuOpen state.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.MenuItem2
import app.compose.TextAction
import app.ui.divider.DividerComponents
import app.navigation.helpers.IdParser
import app.ui.compose.ColorPalette

@Composable
internal fun ColumnScope.OwnListPopUpActionItems(
    moreTitle: MenuItem2.MoreTitle,
    onSelect: (MenuItem2) -> Unit,
    menuOpen: MutableState<Boolean>
) {
    moreTitle.actions.forEachIndexed { index, item ->
        if (index > 0) {
            DividerComponents.Divider(
                color = ColorPalette.lightGray,
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)
            )
        }

        val label = IdParser.text(item.title)
        // The click calls onSelect before clearing menuOpen, so the caller handles the choice
        // before the menu state flips to closed.
        TextAction(
            text = label,
            onClick = {
                onSelect(item)
                menuOpen.value = false
            },
            modifier = Modifier.fillMaxWidth(),
            icon = {
                PopUpActionIcon(item)
            },
            null,
        )
    }
}
