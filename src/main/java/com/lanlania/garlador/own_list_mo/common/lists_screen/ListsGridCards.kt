/*
 * Draws the cards of the lists grid and its top bar background. StaticItem and PlaylistCard only
 * render the model they are given and report clicks. PlaylistCard also keeps its own menu-open
 * flag and turns the two menu choices into a PlaylistMenuActionType with the playlist's id and
 * name. TopBarBackground is a draw lambda that reads a shared scroll state each time it draws.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.playlist.PlaylistItemUIModel
import coil.compose.AsyncImage
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistMenuActionType
import staticlists.StaticItemModel
import theme.AppTypography

/*
 * Cards and the top bar background of the lists grid (ListsGrid, ListsGridContent), written from
 * their calls there: the tree holds no card of this grid's version.
 */

/** One of the fixed lists (my list, liked, watch history): its cover or icon, title and count. */
@Composable
fun StaticItem(item: StaticItemModel, onClick: () -> Unit) {
    // The fixed 160 dp width gives every fixed-list card the same size, whatever its text.
    Column(modifier = Modifier.width(160.dp).clickable(onClick = onClick)) {
        // The frame keeps a 5:3 shape and the surface color even when nothing is drawn inside it.
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(5f / 3f).clip(RoundedCornerShape(8.dp))
                .background(AppColors.surface),
            contentAlignment = Alignment.Center,
        ) {
            // A cover takes the place of the icon; the icon shows only when coverImage is null.
            if (item.coverImage != null) {
                AsyncImage(
                    model = item.coverImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().aspectRatio(5f / 3f),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Icon(painterResource(item.iconRes), null, Modifier.size(32.dp), tint = AppColors.iconTint)
            }
        }
        Text(stringResource(item.titleRes), color = AppColors.textPrimary, style = AppTypography.body)
        // The title comes from a string resource, and the count is printed as a bare number.
        Text(item.itemsCount.toString(), color = AppColors.textSecondary, style = AppTypography.caption)
    }
}

/** A user playlist: its first cover, name and count, and a menu to rename or delete it. */
@Composable
fun PlaylistCard(
    data: PlaylistItemUIModel,
    sizing: MyListScreenSizing,
    onClick: () -> Unit,
    onMenuClicked: (PlaylistMenuActionType, PlaylistItemModalData) -> Unit,
) {
    // The flag is remembered per card, so each card's menu opens and closes on its own, and the
    // flag resets when the card leaves composition.
    var menuOpen by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(sizing.aspectRatio).clip(RoundedCornerShape(8.dp))
                .background(AppColors.surface),
        ) {
            // Only the first URL is drawn; an empty list leaves just the surface-colored frame.
            data.imageUrls.firstOrNull()?.let { url ->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().aspectRatio(sizing.aspectRatio),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the text column all the width left after the icon, which keeps the
            // menu icon at the end.
            Column(modifier = Modifier.weight(1f)) {
                Text(data.name, color = AppColors.textPrimary, style = AppTypography.body)
                Text(data.itemCount.toString(), color = AppColors.textSecondary, style = AppTypography.caption)
            }
            // The Box wraps both the icon and the menu, so the dropdown is anchored to the icon.
            Box {
                Icon(
                    painterResource(R.drawable.ic_more),
                    null,
                    Modifier.size(24.dp).clickable { menuOpen = true },
                    tint = AppColors.iconTint,
                )
                // Dismissing with an outside tap only clears the flag and sends no action.
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    // Both menu items report the same id and name.
                    val modalData = PlaylistItemModalData(id = data.id, name = data.name)
                    // Each item closes the menu before calling back, so the menu is gone even if
                    // the callback opens a dialog.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.rename)) },
                        onClick = { menuOpen = false; onMenuClicked(PlaylistMenuActionType.Rename, modalData) },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.delete)) },
                        onClick = { menuOpen = false; onMenuClicked(PlaylistMenuActionType.DeleteList, modalData) },
                    )
                }
            }
        }
    }
}

/** The large-window top bar's background: opaque once the grid has scrolled off its top. */
internal class TopBarBackground(private val color: Color, private val isScrolled: State<Boolean>) : (DrawScope) -> Unit {
    /**
     * Reads isScrolled at draw time rather than at construction, so each draw uses the current
     * scroll value. When not scrolled, it paints a transparent rect over the whole draw area.
     */
    override operator fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(color = if (isScrolled.value) color else Color.Transparent)
    }
}
