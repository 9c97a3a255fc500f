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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.microsoft.clarity.fonts.AppFonts
import com.microsoft.clarity.menu.BottomMenuItem
import com.microsoft.clarity.menu.MenuItem
import com.microsoft.clarity.navigation.NavigationDimens
import com.microsoft.clarity.navigation.NavigationTheme
import com.microsoft.clarity.selection.MenuSelection
import com.microsoft.clarity.theme.AppColors
import com.microsoft.clarity.theme.AppDimens
import theme.AppTypography
import com.lanlania.garlador.common_app.extension.collectAsLifecycleState

@Composable
fun RowScope.AddMenuItem(
    menuItem: BottomMenuItem,
    onItemClick: (MenuItem) -> Unit,
    isSelected: Boolean
) {
    var textColor = NavigationTheme.colors.labelUnselected
    var icon = painterResource(id = menuItem.iconRes)
    var color = AppColors.foreground
    // A selected item swaps to its selected icon and to the selected icon tint and label color.
    // Otherwise the unselected defaults set above stay.
    if (isSelected) {
        icon = painterResource(id = menuItem.selectedIconRes)
        color = NavigationTheme.colors.iconSelected
        textColor = NavigationTheme.colors.labelSelected
    }
    BottomNavigationItem(
        selected = isSelected,
        onClick = {
            onItemClick(menuItem)
        },
        icon = {
            Box {
                // The Box stacks the badge Row over the icon rather than beside it.
                Icon(
                    painter = icon,
                    contentDescription = menuItem.contentDescription,
                    tint = color,
                )
                // Count badge, shown only while the count is positive
                if (menuItem.badgeCount.intValue > 0) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // The badge shows the raw count with no cap, so 120 renders as "120". The
                        // minimum width keeps a single digit at a fixed width, and minHeight is 0
                        // so that the explicit height alone sets its height.
                        Text(
                            text = menuItem.badgeCount.intValue.toString(),
                            modifier = Modifier
                                .defaultMinSize(
                                    minWidth = NavigationDimens.badgeMinWidth,
                                    minHeight = 0.dp
                                )
                                .height(NavigationDimens.badgeHeight)
                                .background(
                                    color = AppColors.badgeBackground,
                                    shape = RoundedCornerShape(AppDimens.badgeCornerRadius)
                                )
                                .clip(RoundedCornerShape(AppDimens.badgeCornerRadius))
                                .padding(horizontal = 3.dp, vertical = 0.dp),
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            fontFamily = FontFamily(
                                Font(AppFonts.primary)
                            ),
                            style = AppTypography.menuText.copy(
                                fontWeight = FontWeight.Bold
                            ),
                        )
                        // The spacer takes half of the Row's available width, and the Row packs
                        // children to the end, so the badge sits left of that half instead of
                        // flush with the right edge.
                        Spacer(modifier = Modifier.fillMaxWidth(.5f))
                    }
                }
            }
        },
        label = {
            Text(
                text = stringResource(id = menuItem.titleRes),
                color = textColor,
                style = AppTypography.menuText.copy(
                    fontWeight = FontWeight.Bold
                ),
            )
        },
        selectedContentColor = AppColors.primary,
        unselectedContentColor = AppColors.foreground
    )
}

@Composable
fun BottomNavigationComponent(
    menuItems: SnapshotStateList<MenuItem>,
    onItemClick: (MenuItem) -> Unit
) {
    // Selection is collected through the lifecycle-aware helper, so a change to the selected item
    // recomposes the bar.
    val selectedItem = MenuSelection.selectedItem.collectAsLifecycleState()
    BottomNavigation(
        backgroundColor = NavigationTheme.colors.background,
        contentColor = AppColors.foreground
    ) {
        // Only BottomMenuItem entries are drawn. Any other MenuItem in the list is skipped without
        // a placeholder.
        menuItems.forEach { screen ->
            when (screen) {
                is BottomMenuItem -> {
                    // An item is highlighted only when it equals the collected selected value. If
                    // nothing matches, every item renders unselected.
                    AddMenuItem(
                        menuItem = screen,
                        onItemClick = onItemClick,
                        isSelected = screen == selectedItem.value
                    )
                }
            }
        }
    }
}
