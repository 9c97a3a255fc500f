/*
 * Draws the bottom navigation bar. NavigationBar reads the current page from
 * PrimaryPageNavigator's page flow and walks the supplied menu list. It renders each NavItem
 * through NavigationItem, marking an item selected when it equals the current page. NavigationItem
 * swaps icon resource, tint and label colour on selection, and overlays a numeric badge when the
 * item's count is above zero. Clicks are only handed back through onItemClick; nothing here
 * changes the page.
 */
package app.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar as MaterialNavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation.PrimaryPageNavigator
import app.navigation2.BaseMenuItem
import app.navigation2.NavItem
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.ui.dimens.DimensionsProvider
import com.lanlania.garlador.common_app.extension.collectStateFlowAsState

/**
 * Renders one bar slot. The caller decides whether it is selected and receives the clicked item
 * back as a BaseMenuItem.
 */
@Composable
fun RowScope.NavigationItem(
    menuItem: NavItem,
    onItemClick: (BaseMenuItem) -> Unit,
    selected: Boolean
) {
    // Despite its name this holds the unselected colour. It is the label's default and fills every
    // unselected slot in the colors block below.
    val navigationItemText = DimensionsProvider.current.unselectedColor
    val navigationIconColor = DimensionsProvider.current.selectedIconColor
    // Icon, tint and label start at their unselected values and are replaced only when selected is
    // true. For example, selected=false keeps iconRes tinted paleBlue.
    var icon = painterResource(menuItem.iconRes)
    var color = ColorPalette.paleBlue
    var label = navigationItemText
    if (selected) {
        label = DimensionsProvider.current.selectedTextColor
        icon = painterResource(menuItem.selectedIconRes)
        color = DimensionsProvider.current.selectedIconColor
    }

    // With alwaysShowLabel=false, Material shows the label only on the selected item. The
    // transparent indicator removes the highlight pill, so selection shows only through the icon
    // and colour swaps.
    NavigationBarItem(
        selected = selected,
        onClick = {
            onItemClick(menuItem)
        },
        icon = {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // The explicit tint overrides the icon colours passed to
                // NavigationBarItemDefaults, so an unselected icon is paleBlue rather than
                // navigationItemText.
                Icon(
                    painter = icon, contentDescription = menuItem.name,
                    tint = color
                )
                // Count badge, pushed aside by a half-width spacer
                if (menuItem.badgeCount.value > 0) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A count of 5 renders as "5" in a box at least 22dp wide and exactly 16dp
                        // high. Background and clip use the same corner radius, so the fill
                        // matches the clipped outline.
                        Text(
                            text = (menuItem.badgeCount.value).toString(),
                            modifier = Modifier
                                .defaultMinSize(minWidth = 22.dp, minHeight = 0.dp)
                                .height(16.dp)
                                .background(
                                    ColorPalette.badgeBackground,
                                    RoundedCornerShape(dimensionResource(id = 2131166664))
                                )
                                .clip(RoundedCornerShape(dimensionResource(id = 2131166664)))
                                .padding(horizontal = 3.dp, vertical = 0.dp),
                            color = Color.White,
                            fontFamily = FontFamily(Font(2131296256)),
                            textAlign = TextAlign.Center,
                            style = ResourceTextStyles.labelTextStyle().copy(fontWeight = FontWeight.Bold),
                        )
                        Spacer(
                            modifier = Modifier.fillMaxWidth(0.5f)
                        )
                    }
                }
            }
        },
        label = {
            Text(
                stringResource(menuItem.titleRes),
                style = ResourceTextStyles.labelTextStyle().copy(fontWeight = FontWeight.Bold),
                color = label
            )
        },
        alwaysShowLabel = false,
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = navigationIconColor,
            selectedTextColor = DimensionsProvider.current.selectedTextColor,
            indicatorColor = Color.Transparent,
            unselectedIconColor = navigationItemText,
            unselectedTextColor = navigationItemText,
            disabledIconColor = Color.Unspecified,
            disabledTextColor = Color.Unspecified,
        )
    )
}

/**
 * Only NavItem entries of menuItems get a slot; any other BaseMenuItem is skipped and takes no
 * space in the bar.
 */
@Composable
fun NavigationBar(
    modifier: Modifier,
    menuItems: SnapshotStateList<BaseMenuItem>,
    onItemClick: (BaseMenuItem) -> Unit
) {
    // Reading page.value inside the content ties which item looks selected to the page flow; the
    // bar keeps no selection of its own.
    val page = PrimaryPageNavigator.pageFlow.collectStateFlowAsState()
    MaterialNavigationBar(
        modifier = modifier,
        containerColor = DimensionsProvider.current.barBackground,
        contentColor = ColorPalette.paleBlue,
        tonalElevation = 0.dp,
        content = {
            menuItems.forEach { item ->
                if (item is NavItem) {
                    // Selection is plain equality with the flow's current value. If no NavItem
                    // equals it, every item renders unselected.
                    val isSelected = item == page.value
                    NavigationItem(item, onItemClick, isSelected)
                }
            }
        }
    )
}
