/*
 * Draws one entry of the home top menu as a padded column that holds a clickable row and an
 * optional divider. Selection is worked out here from index and tabPosition, and it sets the
 * single tint shared by the icon, the title and the tick. The click is wrapped in a remembered
 * TopMenuClickAction. A remote icon is loaded at 24 by 24 through rememberImageUrl.
 */
package com.lanlania.garlador.mobile.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.R
import topmenu.TopMenuItem

/**
 * One row of the home top menu: the menu's icon (or the default icon), its title and, on the
 * selected row, a tick. The row whose index equals tabPosition() is the selected one; a tap only
 * reports index and menu to onSelectMenu. A divider follows every row but the last.
 */
@Composable
fun itemsIndexedContent(
    items: List<TopMenuItem>,
    tabPosition: () -> Int,
    modifier: Modifier,
    onSelectMenu: (Int, TopMenuItem) -> Unit,
    index: Int,
    menu: TopMenuItem,
) {
    val colors = LocalApplicationColors.current
    // tabPosition is called each time this composable runs. Example: if it returns 2, only the row
    // with index 2 is selected.
    val selected = index == tabPosition()
    // The selected row uses the theme's highlight colour, and every other row uses the secondary
    // text colour.
    val tint = if (selected) colors.highlightColor else colors.secondaryTextColor
    // Remembered per callback, index and menu, so the clickable keeps the same action object until
    // one of them changes.
    val onClick = remember(onSelectMenu, index, menu) { TopMenuClickAction(onSelectMenu, index, menu) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        // The caller's modifier applies to the row, not to the outer column, so the 12 dp
        // horizontal padding lies outside the clickable area.
        Row(
            modifier.fillMaxWidth().clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One modifier is shared by the leading icon and the tick: 24 dp, clipped to a circle,
            // with 8 dp above and below, so both line up at the same size.
            val iconModifier = Modifier.padding(vertical = 8.dp).size(24.dp).clip(CircleShape)
            if (menu.iconUrl != null) {
                // The remote icon is tinted with the same colour as the title, so selection
                // changes its colour too.
                AsyncImage(
                    model = rememberImageUrl(menu.iconUrl, 24, 24),
                    contentDescription = menu.title,
                    modifier = iconModifier,
                    colorFilter = ColorFilter.tint(tint),
                )
            } else {
                Icon(painterResource(R.drawable.ic_menu_default), menu.title, iconModifier, tint = tint)
            }
            // maxLines = 1 keeps a long title on one line. The weighted spacer after it pushes the
            // tick to the row's end.
            Text(menu.title, Modifier.padding(8.dp), style = ResourceTextStyles.bodyTextStyle(), color = tint, maxLines = 1)
            Spacer(Modifier.weight(1f))
            if (selected) {
                Icon(painterResource(R.drawable.ic_tick), menu.title, iconModifier, tint = tint)
            }
        }
        // Example: with four items, indices 0 to 2 get a divider and index 3 does not.
        if (index != items.lastIndex) {
            HorizontalDivider(Modifier.fillMaxWidth().padding(vertical = 4.dp), color = colors.dividerColor)
        }
    }
}
