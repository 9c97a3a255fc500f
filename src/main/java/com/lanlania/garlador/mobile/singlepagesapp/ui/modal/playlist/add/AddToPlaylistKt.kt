/*
 * Builds an add-to-playlist dialog with a titled header whose close button calls onClose, above a
 * paged lazy column of playlist rows. The column starts with a create entry and a secondary entry,
 * then each loaded playlist, and ends with a divider. Every row click is wrapped in a
 * PlaylistModalAction and sent through the single onClick callback. The dialog's height comes from
 * dialogHeight, which switches between a fixed height and full height by window size.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.modal.playlist.add

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import com.lanlania.garlador.utils.pagination.PagingState
import components.PlaylistDivider
import designsystem.LocalWindowSize
import designsystem.ProvideAppContent
import designsystem.isCompact
import dialog.AppDialogContainer
import dialog.AppDialogHeader
import kotlinx.collections.immutable.ImmutableList
import playlistmodal.PlaylistItem
import playlistmodal.PlaylistModalAction
import com.lanlania.garlador.mobile.R

@Composable
fun AddToPlaylistModal(
    modifier: Modifier = Modifier,
    styles: PlaylistModalStyles = rememberPlaylistModalStyles(),
    recentItems: ImmutableList<PlaylistItem>,
    pagingSource: PagingItems<Int, PlaylistItem>,
    onClick: (PlaylistModalAction) -> Unit,
    onClose: () -> Unit,
) {
    val headerStyle = styles.headerStyle()
    // Keyed on pagingSource, so passing a new source rebuilds the derived state. derivedStateOf
    // recomputes only when the items or the paging state it reads change. For example, three items
    // that are still loading give false.
    val hasItems by remember(pagingSource) {
        derivedStateOf { pagingSource.items().size > 0 && pagingSource.state() is PagingState.Loaded }
    }

    AppDialogContainer(
        modifier = modifier.dialogHeight(styles.height()),
        elevation = styles.elevation(),
        colors = styles.colors(),
        header = {
            ProvideAppContent {
                AppDialogHeader(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.add_to_playlist),
                    textStyle = headerStyle.textStyle(),
                    onClick = onClose,
                    showCloseButton = true,
                    height = headerStyle.height(),
                    color = headerStyle.color()
                )
            }
        }
    ) {
        // The paging list is handed to PagingLazyColumn, and rows are spaced 20.dp apart.
        PagingLazyColumn(
            pagingSource,
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // The create and secondary rows are always the first two entries, so they show even
            // when no playlists have loaded.
            item {
                CreatePlaylistItem(
                    styles = styles,
                    onClick = { onClick(PlaylistModalAction.Create) }
                )
            }
            item {
                SecondaryItem(
                    styles = styles,
                    onClick = { onClick(PlaylistModalAction.Secondary) }
                )
            }
            if (pagingSource.items().isNotEmpty()) {
                val items = pagingSource.items()
                // Keying by id keeps each row's identity stable as pages arrive. Lazy lists
                // require keys to be unique, so two items with the same id would fail.
                this.items(items = items, key = { it.id }) { item ->
                    PlaylistItemRow(
                        Modifier,
                        styles,
                        item,
                        { onClick(PlaylistModalAction.Select(item)) }
                    )
                }
            }
            // The divider is added only once at least one item exists and the paging state is
            // Loaded.
            if (hasItems) {
                item {
                    PlaylistDivider(
                        modifier = Modifier.size(styles.dividerSize())
                    )
                }
            }
        }
    }
}

// Fixed height unless the window is compact, where the dialog fills the available height.
@Composable
fun Modifier.dialogHeight(height: Dp): Modifier {
    // animateContentSize applies only in the compact, full-height case, where it smooths size
    // changes.
    return this.then(
        if (!isCompact(LocalWindowSize.current)) Modifier.height(height)
        else Modifier.fillMaxHeight().animateContentSize()
    )
}
