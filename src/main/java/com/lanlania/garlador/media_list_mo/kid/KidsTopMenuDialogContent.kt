/*
 * Renders a dialog listing kid-mode top menus, one tappable row each, and marks the row whose
 * index equals the current tab position. Inside the dialog container, a lazy column turns each
 * KidTopMenu into a row with an icon, a one-line title and, on the selected row, a check mark. A
 * divider sits under every row except the last. The selection is only read, through the
 * tabPosition lambda: a tap just reports the index and menu to onSelectMenu, so the caller must
 * change what tabPosition returns for the highlight to move.
 */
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
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import app.dialog2.AppDialogContainer
import app.dialog2.defaultDialogStyle
import app.mediarow.KidTopMenu
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.mobile.R
import theme.AppTypography

/**
 * The menus come as a SnapshotStateList, so adding or removing entries while the dialog is open
 * recomposes the list. Selection is passed as a lambda, which is called once for each composed
 * row. If it returns 2, only the row at index 2 is highlighted; if it returns -1 or an index past
 * the end, no row is.
 */
@SuppressLint("RememberReturnType")
@Composable
fun KidsTopMenuDialogContent(
    modifier: Modifier = Modifier,
    topMenus: SnapshotStateList<KidTopMenu>,
    tabPosition: () -> Int,
    onSelectMenu: (Int, KidTopMenu) -> Unit,
) {
    // The style sets only the slateBlue background, and the header slot is empty, so the dialog
    // shows just the list. Each item's key is entityType followed directly by title, so
    // "KidsSeries" and "Cartoons" give "KidsSeriesCartoons". LazyColumn throws on duplicate keys,
    // so no two menus may produce the same string. All rows share one content type, which lets the
    // list reuse any row's layout for any other row.
    AppDialogContainer(
        modifier = modifier,
        style = defaultDialogStyle(
            backgroundColor = ColorPalette.slateBlue,
        ),
        header = {},
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(),
                content = {
                    itemsIndexed(
                        items = topMenus,
                        key = { _, topMenu ->
                            topMenu.entityType + topMenu.title
                        },
                        contentType = { _, _ -> "kidsTopMenu" },
                        itemContent = { index, topMenu ->
                            val selected = index == tabPosition()
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 12.dp),
                                content = {
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.Start)
                                            .clickable(
                                                onClick = { onSelectMenu(index, topMenu) }
                                            ),
                                        verticalAlignment = Alignment.CenterVertically,
                                        content = {
                                            // Menus without an image fall back to a default icon
                                            if (topMenu.iconURL != null) {
                                                // When an icon URL is present, the entity type picks
                                                // the source. A "KidsSeries" menu ignores its URL
                                                // and uses a bundled drawable, while any other type
                                                // loads the URL. The comparison is exact and
                                                // case-sensitive.
                                                if (topMenu.entityType == "KidsSeries") {
                                                    // Bundled icon for series menus, tinted by selection
                                                    // and clipped to a circle at the same size and
                                                    // vertical padding as the other icon branches, so
                                                    // the rows line up.
                                                    Icon(
                                                        painter = painterResource(id = R.drawable.ic_255_copy),
                                                        contentDescription = topMenu.title,
                                                        tint = com.lanlania.garlador.media_list_mo.kid.defineSelectedColor(
                                                            selected = selected,
                                                        ),
                                                        modifier = Modifier
                                                            .padding(vertical = KidsMediaListDimens.smallSpacing)
                                                            .size(KidsMediaListDimens.mediumSpacing)
                                                            .clip(CircleShape)
                                                    )
                                                } else {
                                                    // Loads the remote icon from iconURL. The tint
                                                    // filter recolors the image to accent or white, so
                                                    // only its shape shows and not its own colors.
                                                    // Unlike the drawable branches, it is not clipped to
                                                    // a circle.
                                                    AsyncImage(
                                                        model = topMenu.iconURL,
                                                        contentDescription = topMenu.title,
                                                        modifier = Modifier
                                                            .padding(vertical = KidsMediaListDimens.smallSpacing)
                                                            .size(KidsMediaListDimens.mediumSpacing),
                                                        colorFilter = ColorFilter.tint(
                                                            com.lanlania.garlador.media_list_mo.kid.defineSelectedColor(
                                                                selected = selected,
                                                            )
                                                        )
                                                    )
                                                }
                                            } else {
                                                // Default icon for a null iconURL, used whatever the
                                                // entity type.
                                                Icon(
                                                    painter = painterResource(id = R.drawable.ic_a221),
                                                    contentDescription = topMenu.title,
                                                    tint = com.lanlania.garlador.media_list_mo.kid.defineSelectedColor(
                                                        selected = selected,
                                                    ),
                                                    modifier = Modifier
                                                        .padding(vertical = KidsMediaListDimens.smallSpacing)
                                                        .size(KidsMediaListDimens.mediumSpacing)
                                                        .clip(CircleShape)
                                                )
                                            }
                                            Text(
                                                text = topMenu.title,
                                                style = AppTypography.body,
                                                color = com.lanlania.garlador.media_list_mo.kid.defineSelectedColor(
                                                    selected = selected,
                                                ),
                                                modifier = Modifier.padding(KidsMediaListDimens.smallSpacing),
                                                maxLines = 1,
                                            )
                                            Spacer(modifier = Modifier.weight(1f))
                                            if (selected) {
                                                // Appears only on the selected row. The weighted
                                                // spacer before it takes up the leftover width,
                                                // which pushes the check mark to the row's end edge.
                                                // Its tint reads accentColor directly, which matches
                                                // what defineSelectedColor gives a selected row.
                                                Icon(
                                                    painter = painterResource(
                                                        id = R.drawable.ic_check
                                                    ),
                                                    contentDescription = topMenu.title,
                                                    tint = LocalApplicationColors.current.accentColor,
                                                    modifier = Modifier
                                                        .padding(vertical = KidsMediaListDimens.smallSpacing)
                                                        .size(KidsMediaListDimens.mediumSpacing)
                                                        .clip(CircleShape)
                                                )
                                            }
                                        }
                                    )
                                    if (index != topMenus.lastIndex) {
                                        // With three menus, indices 0 and 1 get a divider and
                                        // index 2 does not. Because lastIndex is read from the
                                        // live list, a row that stops being last after an append
                                        // gains its divider when it recomposes.
                                        Divider(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(vertical = KidsMediaListDimens.tinySpacing)
                                                .background(
                                                    color = LocalApplicationColors.current.dividerColor
                                                )
                                        )
                                    }
                                })
                        }
                    )
                })
        })
}

@Composable
private fun defineSelectedColor(selected: Boolean): Color {
    // A selected item gets the theme's accentColor; any other gets the fixed ColorPalette.white,
    // which does not follow the theme.
    return if (selected) LocalApplicationColors.current.accentColor else ColorPalette.white
}
