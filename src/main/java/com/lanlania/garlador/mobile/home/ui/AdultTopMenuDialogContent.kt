/*
 * Shows the top menus as a scrollable list of tappable rows inside a dialog, and highlights the
 * row whose index equals the value from tabPosition. A tap passes that row's index and menu to
 * onSelectMenu. The selection is not stored here. The highlight moves only when the caller changes
 * what tabPosition returns. Each row shows a remote image or a default icon, then the title, and a
 * tick when it is selected, with dividers between rows.
 */
package com.lanlania.garlador.mobile.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.RemoteImage
import com.lanlania.garlador.common_app.compose.utils.resizedImageUrl
import dialog.AppDialogContainer
import dialog.appDialogContainerStyle
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.theme.Colors
import theme.Typography
import topmenu.TopMenu
import topmenu.TopMenuDimens

@Composable
fun AdultTopMenuDialogContent(
    modifier: Modifier = Modifier,
    topMenus: List<TopMenu>,
    tabPosition: () -> Int,
    onSelectMenu: (Int, TopMenu) -> Unit,
) {
    // No dismiss handler is passed, so closing the dialog depends on how AppDialogContainer treats
    // a null onDismiss.
    AppDialogContainer(
        modifier,
        appDialogContainerStyle(backgroundColor = Colors.surface),
        onDismiss = null
    ) {
        LazyColumn(Modifier.fillMaxWidth()) {
            // The key joins id and title, so two menus with the same id and title would get the
            // same key. LazyColumn does not accept duplicate keys. tabPosition is called inside
            // each row's content, so every row reads the current position when it composes.
            itemsIndexed(
                items = topMenus,
                key = { _, item -> item.id + item.title },
                contentType = { _, _ -> "topMenu" },
            ) { index, item ->
                val selected = index == tabPosition()
                // The resized URL is built for every item, but it is used only when the raw
                // imageUrl is non-null, as checked below.
                val imageUrl = resizedImageUrl(item.imageUrl, TopMenuDimens.imageSize)
                Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                    // The clickable modifier covers the whole row, spacer included, so a tap on
                    // empty space at the end also selects the menu.
                    Row(
                        Modifier.fillMaxWidth().align(Alignment.Start).clickable { onSelectMenu(index, item) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The check is on the original item.imageUrl, not on the resized result.
                        // Items without an image URL fall back to the bundled default icon.
                        if (item.imageUrl != null) {
                            // The tint recolours the remote image to the accent or unselected
                            // colour, so it matches the title colour instead of keeping its own
                            // colours.
                            RemoteImage(
                                imageUrl, item.title,
                                Modifier.padding(vertical = TopMenuDimens.itemPadding)
                                    .size(TopMenuDimens.iconSize)
                                    .clip(CircleShape),
                                colorFilter = ColorFilter.tint(
                                    if (selected) AppTheme.colors.accent else Colors.unselected
                                )
                            )
                        } else {
                            Icon(
                                painterResource(R.drawable.ic_menu_default),
                                item.title,
                                Modifier.size(TopMenuDimens.iconSize).clip(CircleShape),
                                tint = if (selected) AppTheme.colors.accent else Colors.unselected,
                            )
                        }
                        // maxLines = 1 keeps each row one line high, so long titles are cut
                        // instead of wrapping.
                        Text(
                            item.title,
                            Modifier.padding(TopMenuDimens.itemPadding),
                            style = Typography.body,
                            color = if (selected) AppTheme.colors.accent else Colors.unselected,
                            maxLines = 1
                        )
                        // Pushes the tick icon to the end of the row
                        Spacer(Modifier.weight(1f))
                        // Only the selected row gets the tick. The weighted spacer before it
                        // pushes it to the right edge.
                        if (selected) {
                            Icon(
                                painterResource(R.drawable.ic_tick),
                                item.title,
                                Modifier.padding(vertical = TopMenuDimens.itemPadding)
                                    .size(TopMenuDimens.iconSize)
                                    .clip(CircleShape),
                                AppTheme.colors.accent
                            )
                        }
                    }
                    // Dividers go only between rows. With three menus, lastIndex is 2, so dividers
                    // follow rows 0 and 1 and none follows row 2.
                    if (index != topMenus.lastIndex) {
                        // The background is applied after the padding, so Colors.divider fills
                        // only the area inside the vertical padding.
                        Divider(
                            Modifier.fillMaxWidth()
                                .padding(vertical = TopMenuDimens.dividerPadding)
                                .background(Colors.divider)
                        )
                    }
                }
            }
        }
    }
}
