package com.lanlania.garlador.media_list_mo.kid

import android.annotation.SuppressLint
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.RemoteImageViewWithPainter
import com.lanlania.garlador.common_app.compose.utils.asyncPainterResource
import dialog.AppDialogContainer
import dialog.rememberAppDialogState
import app.mediarow.KidTopMenu
import resources.Drawables
import theme.AppTheme
import theme.Colors
import theme.Typography

/**
 * Selection is index-based. Each row compares its own position with tabPosition(), so reordering
 * topMenus moves the highlight to whatever menu now sits at that index. onSelectMenu receives both
 * the index and the menu.
 */
@SuppressLint("RememberReturnType")
@Composable
fun KidsTopMenuDialogContent(
    modifier: Modifier = Modifier,
    topMenus: SnapshotStateList<KidTopMenu>,
    tabPosition: () -> Int,
    onSelectMenu: (Int, KidTopMenu) -> Unit,
) {
    // Dialog with no header and a primaryVariant background. LazyColumn rejects duplicate item
    // keys, so type concatenated with title must be unique across topMenus.
    AppDialogContainer(
        modifier = modifier,
        state = rememberAppDialogState(
            appDialogBackgroundColor = Colors.primaryVariant,
        ),
        header = null,
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(),
                content = {
                    itemsIndexed(
                        items = topMenus,
                        key = { _, topMenu ->
                            topMenu.type + topMenu.title
                        },
                        contentType = { _, _ -> "kidsTopMenu" },
                        itemContent = { index, topMenu ->
                            val selected = index == tabPosition()
                            val painter = asyncPainterResource(
                                topMenu.imageUrl,
                                KidsTopMenuDialogContentDefaults.imageSize
                            )
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 12.dp),
                                content = {
                                    Row(
                                        horizontalArrangement = Arrangement.d,
                                        modifier = modifier
                                            .fillMaxWidth()
                                            .align(Alignment.Start)
                                            .clickable(
                                                onClick = { onSelectMenu(index, topMenu) }
                                            ),
                                        verticalAlignment = Alignment.i,
                                        content = {
                                            // Menus without an image fall back to a default icon
                                            if (topMenu.imageUrl != null) {
                                                // Reached only when imageUrl is non-null, so a
                                                // KidsSeries menu without an image gets the default
                                                // icon instead.
                                                if (topMenu.type == "KidsSeries") {
                                                    // KidsSeries rows ignore imageUrl and use the
                                                    // bundled icon. The icon is tinted with the same
                                                    // selection colour as the text.
                                                    Icon(
                                                        painter = painterResource(id = Drawables.kidsSeriesIcon),
                                                        contentDescription = topMenu.title,
                                                        tint = com.lanlania.garlador.media_list_mo.kid.defineSelectedColor(
                                                            selected = selected,
                                                        ),
                                                        modifier = Modifier
                                                            .padding(vertical = KidsTopMenuDialogContentDefaults.itemPadding)
                                                            .size(KidsTopMenuDialogContentDefaults.iconSize)
                                                            .clip(CircleShape)
                                                    )
                                                } else {
                                                    // The remote image is tinted with the selection
                                                    // colour, so the image's own colours are replaced by
                                                    // accent or unselected. Unlike the bundled icons, it
                                                    // is not clipped to a circle.
                                                    RemoteImageViewWithPainter(
                                                        contentScale = ContentScale.e,
                                                        painterResource = painter,
                                                        contentDescription = topMenu.title,
                                                        modifier = Modifier
                                                            .padding(vertical = KidsTopMenuDialogContentDefaults.itemPadding)
                                                            .size(KidsTopMenuDialogContentDefaults.iconSize),
                                                        colorFilter = ColorFilter.tint(
                                                            com.lanlania.garlador.media_list_mo.kid.defineSelectedColor(
                                                                selected = selected,
                                                            )
                                                        )
                                                    )
                                                }
                                            } else {
                                                // Same size, padding and tint as the KidsSeries
                                                // icon, so rows line up whichever icon they show.
                                                Icon(
                                                    painter = painterResource(id = Drawables.defaultMenuIcon),
                                                    contentDescription = topMenu.title,
                                                    tint = com.lanlania.garlador.media_list_mo.kid.defineSelectedColor(
                                                        selected = selected,
                                                    ),
                                                    modifier = Modifier
                                                        .padding(vertical = KidsTopMenuDialogContentDefaults.itemPadding)
                                                        .size(KidsTopMenuDialogContentDefaults.iconSize)
                                                        .clip(CircleShape)
                                                )
                                            }
                                            Text(
                                                text = topMenu.title,
                                                style = Typography.body,
                                                color = com.lanlania.garlador.media_list_mo.kid.defineSelectedColor(
                                                    selected = selected,
                                                ),
                                                modifier = Modifier.padding(KidsTopMenuDialogContentDefaults.itemPadding),
                                                maxLines = 1,
                                            )
                                            Spacer(modifier = Modifier.weight(1f))
                                            if (selected) {
                                                // The trailing marker appears only on the selected
                                                // row. The weighted Spacer pushes it to the row's
                                                // end, and it always uses the accent colour.
                                                Icon(
                                                    painter = painterResource(
                                                        id = Drawables.selectedIcon
                                                    ),
                                                    contentDescription = topMenu.title,
                                                    tint = AppTheme.colors.accent,
                                                    modifier = Modifier
                                                        .padding(vertical = KidsTopMenuDialogContentDefaults.itemPadding)
                                                        .size(KidsTopMenuDialogContentDefaults.iconSize)
                                                        .clip(CircleShape)
                                                )
                                            }
                                        }
                                    )
                                    if (index != topMenus.lastIndex) {
                                        // Dividers go between rows only, not after the last one.
                                        // An empty list renders no items, so lastIndex being -1
                                        // never matters here.
                                        Divider(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(vertical = KidsTopMenuDialogContentDefaults.dividerPadding)
                                                .background(
                                                    color = Colors.divider
                                                )
                                        )
                                    }
                                })
                        }
                    )
                })
        })
}

/**
 * Single source for the selected and unselected colour, shared by icons, remote image tint and
 * title text so they change together.
 */
@Composable
private fun defineSelectedColor(selected: Boolean): Color {
    // Accent comes from the current AppTheme, while the unselected colour is a fixed Colors value.
    return if (selected) AppTheme.colors.accent else Colors.unselected
}
