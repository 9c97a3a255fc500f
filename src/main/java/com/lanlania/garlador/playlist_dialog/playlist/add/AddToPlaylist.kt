/*
 * Builds the add-to-playlist dialog as a header with a close action above one paged lazy column.
 * The column holds two fixed entries, an optional recent section, an optional all-playlists
 * section taken from the paging source, and an optional loading footer. Every row click is turned
 * into a PlaylistAction and passed to the single onClick callback. The dialog height follows the
 * sheet's expanded state, and footer visibility is derived from the paging source's items and load
 * state.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import collections.ImmutableItemList

import com.lanlania.garlador.common_app.compose.customUI.LoadingFooter
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.utils.LocalSheetAnchors
import com.lanlania.garlador.common_app.compose.utils.isExpanded
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import com.lanlania.garlador.utils.pagination.LoadState

import dialog.AppDialogContainer
import dialog.DialogHeader

import playlist.PlaylistAction
import playlist.PlaylistModel

import com.lanlania.garlador.mobile.R

@Composable
fun AddToPlaylistModal(
    modifier: Modifier = Modifier,
    styles: AddToPlaylistStyles = defaultAddToPlaylistStyles(),
    recentItems: ImmutableItemList<PlaylistModel>,
    pagingSource: PagingItems<Int, PlaylistModel>,
    onClick: (playlistAction: PlaylistAction) -> Unit,
    onClose: () -> Unit,
) {
    // Resolved once here, so the header lambda below reuses the same style values for its text
    // style, size and color.
    val titleStyle = styles.title()
    // Keying remember on pagingSource rebuilds the derived state when a different source object is
    // passed. derivedStateOf re-evaluates only when snapshot state it reads changes, so readers
    // recompose only when the Boolean result flips.
    val showFooter by remember(pagingSource) { derivedStateOf { pagingSource.showFooter() } }
    AppDialogContainer(
        modifier = modifier.dialogHeight(styles.height()),
        padding = styles.padding(),
        tint = styles.color(),
        title = {
            AppTheme {
                DialogHeader(
                    Modifier.fillMaxWidth(),
                    stringResource(R.string.add_to_playlist),
                    titleStyle.textStyle(),
                    onClose,
                    true,
                    titleStyle.size(),
                    titleStyle.color(),
                )
            }
        },
    ) {
        PagingLazyColumn(
            pagingSource = pagingSource,
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // The create and existing entries are always the first two rows, whatever the paging
            // state, and each sends a fixed action.
            item {
                CreatePlaylistItem(
                    styles = styles,
                    onClick = { onClick(PlaylistAction.Create) },
                )
            }

            item {
                ExistingPlaylistItem(
                    styles = styles,
                    onClick = { onClick(PlaylistAction.Existing) },
                )
            }

            // The divider and label are added only with the section, so an empty recent list
            // leaves no stray heading.
            if (recentItems.isNotEmpty()) {
                item { HorizontalDivider() }
                item { Text(text = stringResource(R.string.recent_playlists)) }

                // Lazy list keys must be unique across the whole column, and both playlist
                // sections key rows by it.id.
                items(
                    recentItems,
                    key = { it.id },
                ) { playlist ->
                    SelectPlaylistAction(
                        modifier = Modifier,
                        styles = styles,
                        playlist = playlist,
                        onClick = { onClick(PlaylistAction.Select(playlist.playlistId, playlist.containsItem)) },
                    )
                }
            }

            // Only items already delivered by the paging source are shown here.
            if (pagingSource.items.isNotEmpty()) {
                item { HorizontalDivider() }
                item { Text(text = stringResource(R.string.all_playlists)) }

                val list = pagingSource.items
                items(
                    list,
                    key = { it.id },
                ) { playlist ->
                    SelectPlaylistAction(
                        modifier = Modifier,
                        styles = styles,
                        playlist = playlist,
                        onClick = { onClick(PlaylistAction.Select(playlist.playlistId, playlist.containsItem)) },
                    )
                }
            }

            // The footer is the last row, so it appears below all loaded playlists.
            if (showFooter) {
                item {
                    LoadingFooter(
                        modifier = Modifier.size(styles.footerSize())
                    )
                }
            }
        }
    }
}

// The footer is shown once some items exist and the source reports the matching load state.
fun PagingItems<Int, PlaylistModel>.showFooter(): Boolean {
    // Despite its name, this is true when at least one item exists.
    val isItemsEmpty  = this.items.size > 0
    // True for any load state other than Loaded. For example, with 3 items and a non-Loaded state
    // the footer shows, while 0 items hides it in every state.
    val isLoadLoaded =  loadState !is LoadState.Loaded
    return (isItemsEmpty && isLoadLoaded)
}

// Fixed height while the sheet is collapsed; fills the height and animates when expanded.
@Composable
fun Modifier.dialogHeight(height: Dp): Modifier {
    // Read from the composition local, so a change in the sheet's anchors recomposes the caller
    // with the other height rule.
    val anchors = LocalSheetAnchors.current
    return then(
        if (!anchors.isExpanded) {
            // While not expanded, the dialog uses the fixed height from the styles.
            Modifier.height(height = height)
        } else {
            // When expanded, the dialog fills the available height, and animateContentSize
            // animates the size change.
            Modifier
                .fillMaxHeight()
                .animateContentSize()
        }
    )
}
