/*
 * Builds the rows of an add-to-playlist list. A shared row layout puts a leading state icon,
 * caller-supplied artwork and a title side by side, and adds a second text line when the row is
 * selected. Three row variants feed that layout different titles, artwork and selection values.
 * Each variant makes its row full width, a grid item tied to the dimens' grid state, and
 * clickable.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import app.playlist.PlaylistItemUiModel
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory
import ui.gridItem

/**
 * The selected value picks the leading slot: false shows the plus badge, true shows the done_line
 * icon, and null leaves empty space.
 */
@Composable
fun PlaylistRow(modifier: Modifier, title: String, selected: Boolean? = null, content: @Composable () -> Unit) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        CheckStateIcon(selected)
        content()
        Spacer(Modifier.width(12.dp))
        Column(Modifier) {
            Text(
                text = title,
                color = ColorPalette.white,
                fontSize = 10.sp,
                style = ResourceTextStyles.secondaryTextStyle
            )
            // Only an explicit true adds the second line; false and null both show the title
            // alone.
            if (selected == true) {
                Spacer(Modifier.size(8.dp))
                Text(
                    text = stringResource(R.string.playlist_added_movie),
                    color = ColorPalette.lavender,
                    fontSize = 10.sp,
                    style = ResourceTextStyles.secondaryTextStyle
                )
            }
        }
    }
}

// The passed modifier is not applied; the row always starts from a plain Modifier.
@Composable
fun AddToPlaylistRow(modifier: Modifier, dimens: AddToPlaylistDimens, existsInPlaylist: () -> Boolean, onClick: () -> Unit) {
    // existsInPlaylist is invoked during composition, so the icon and the extra line follow
    // whatever it returns at each recomposition.
    PlaylistRow(
        modifier = Modifier
            .fillMaxWidth()
            .gridItem(dimens.gridState)
            .clickable(onClick = onClick),
        title = stringResource(R.string.my_list),
        selected = existsInPlaylist(),
        content = { PlaylistAddAsyncImage(dimens) }
    )
}

// The passed modifier is not applied; the row always starts from a plain Modifier.
@Composable
fun CreatePlaylistButton(modifier: Modifier, dimens: AddToPlaylistDimens, onClick: () -> Unit) {
    // No selected argument is passed, so it defaults to null and the row shows a blank 32dp spacer
    // instead of an icon.
    PlaylistRow(
        modifier = Modifier
            .fillMaxWidth()
            .gridItem(dimens.gridState)
            .clickable(onClick = onClick),
        title = stringResource(R.string.create_new_playlist),
        content = { PlaylistAddCoverContent(dimens) },
    )
}

@Composable
fun CheckStateIcon(selected: Boolean?) {
    when(selected) {
        false -> IconBadge(Modifier.padding(end = 12.dp))
        true -> ChevronIcon(Modifier.padding(end = 12.dp))
        // The icon variants apply a 12dp end padding before sizing to 20dp, which totals 32dp, the
        // same as this spacer, so titles line up in every state.
        null -> Spacer(Modifier.size(32.dp))
    }
}

@Composable
fun IconBadge(modifier: Modifier) {
    Icon(
        painter = painterResource(R.drawable.plus),
        contentDescription = null,
        modifier = modifier
            .size(20.dp)
            .background(ColorPalette.white.copy(alpha = 0.2f), ShapeFactory.iconShape)
            .padding(2.dp),
        tint = ColorPalette.white
    )
}

@Composable
fun ChevronIcon(modifier: Modifier) {
    Icon(
        painter = painterResource(R.drawable.done_line),
        contentDescription = null,
        modifier = modifier
            .size(20.dp)
            .background(ColorPalette.white, ShapeFactory.iconShape)
            .padding(5.dp)
    )
}

@Composable
fun PlaylistItemRow(modifier: Modifier, styles: AddToPlaylistDimens, item: PlaylistItemUiModel, onClick: () -> Unit) {
    // Unlike the other two rows, this one builds on the caller's modifier, and the item's
    // existsInPlaylist flag drives the selection state.
    PlaylistRow(
        modifier = modifier
            .fillMaxWidth()
            .gridItem(styles.gridState)
            .clickable(onClick = onClick),
        title = item.name,
        selected = item.existsInPlaylist,
        content = { PlaylistAddImageContent(styles, item) }
    )
}
