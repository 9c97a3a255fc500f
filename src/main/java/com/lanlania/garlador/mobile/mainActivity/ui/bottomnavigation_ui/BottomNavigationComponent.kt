/*
 * Draws a bottom navigation bar from a snapshot list of menu entries and highlights the entry
 * equal to the current page from PrimaryPageNavigator's page flow. BottomNavigationComponent
 * collects that flow as state, so each new page value recomposes the bar, and it calls AddMenuItem
 * once per NavItem entry. AddMenuItem chooses the icon, tint and label colour from the selection
 * flag, lays a count badge over the icon, and sends taps back through the shared onItemClick
 * callback.
 */
package com.lanlania.garlador.mobile.mainActivity.ui.bottomnavigation_ui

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
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material3.Icon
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
import app.ui.compose.TypographyDefaults
import app.ui.dimens.DimensionsProvider
import com.lanlania.garlador.common_app.extension.collectStateFlowAsState

/**
 * Declared on RowScope because BottomNavigationItem needs that scope, so this can only be called
 * inside BottomNavigation's content row.
 */
@Composable
fun RowScope.AddMenuItem(
    menuItem: NavItem,
    onItemClick: (BaseMenuItem) -> Unit,
    isSelected: Boolean
) {
    // The unselected look is set first and replaced as a group when isSelected is true, so the
    // icon, tint and label colour always change together.
    var textColor = DimensionsProvider.current.unselectedColor
    var icon = painterResource(id = menuItem.iconRes)
    var color = ColorPalette.paleBlue
    if (isSelected) {
        icon = painterResource(id = menuItem.selectedIconRes)
        color = DimensionsProvider.current.selectedIconColor
        textColor = DimensionsProvider.current.selectedTextColor
    }
    BottomNavigationItem(
        selected = isSelected,
        onClick = {
            onItemClick(menuItem)
        },
        icon = {
            Box {
                Icon(
                    painter = icon,
                    contentDescription = menuItem.name,
                    tint = color,
                )
                // Count badge, shown only while the count is positive
                if (menuItem.badgeCount.value > 0) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // The badge is at least 22dp wide and exactly 16dp high, so a one-digit
                        // count shows as a pill and longer counts make it wider. The background
                        // and the clip use the same resource radius, so the filled shape and the
                        // clipped bounds match.
                        Text(
                            text = menuItem.badgeCount.value.toString(),
                            modifier = Modifier
                                .defaultMinSize(
                                    minWidth = 22.dp,
                                    minHeight = 0.dp
                                )
                                .height(16.dp)
                                .background(
                                    color = ColorPalette.badgeBackground,
                                    shape = RoundedCornerShape(dimensionResource(id = 2131166664))
                                )
                                .clip(RoundedCornerShape(dimensionResource(id = 2131166664)))
                                .padding(horizontal = 3.dp, vertical = 0.dp),
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            fontFamily = FontFamily(
                                TypographyDefaults.defaultFont
                            ),
                            style = ResourceTextStyles.labelTextStyle().copy(
                                fontWeight = FontWeight.Bold
                            ),
                        )
                        // Under Arrangement.End, this spacer takes half of the width still free
                        // after the text, so the badge does not sit flush against the row's end.
                        Spacer(modifier = Modifier.fillMaxWidth(.5f))
                    }
                }
            }
        },
        label = {
            Text(
                text = stringResource(id = menuItem.titleRes),
                color = textColor,
                style = ResourceTextStyles.labelTextStyle().copy(
                    fontWeight = FontWeight.Bold
                ),
            )
        },
        selectedContentColor = DimensionsProvider.current.selectedIconColor,
        unselectedContentColor = ColorPalette.paleBlue
    )
}

@Composable
fun BottomNavigationComponent(
    menuItems: SnapshotStateList<BaseMenuItem>,
    onItemClick: (BaseMenuItem) -> Unit
) {
    // Reading selectedItem.value inside the loop below ties each item's selection to the collected
    // page state, so a page change recomposes the bar and moves the highlight. An item counts as
    // selected only when it equals the current page value. If no NavItem matches, nothing is
    // highlighted, and if several match, all of them are.
    val selectedItem = PrimaryPageNavigator.pageFlow.collectStateFlowAsState()
    BottomNavigation(
        backgroundColor = DimensionsProvider.current.barBackground,
        contentColor = ColorPalette.paleBlue
    ) {
        // Only NavItem entries are drawn. Any other BaseMenuItem in the list is skipped without
        // a placeholder.
        menuItems.forEach { screen ->
            when (screen) {
                is NavItem -> {
                    // Every item gets the same onItemClick. The bar never changes the selection
                    // itself; the highlight moves only when the page flow emits a new value.
                    AddMenuItem(
                        menuItem = screen,
                        onItemClick = onItemClick,
                        isSelected = screen == selectedItem.value
                    )
                }
                else -> Unit
            }
        }
    }
}
