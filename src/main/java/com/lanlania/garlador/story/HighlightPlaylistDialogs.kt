/*
 * Two Compose dialogs put the story's media, the helper's pageCursor, into a playlist.
 * AddToPlaylistDialog lists My list and the account's playlists and hands each tap to the helper.
 * Its create row flips a remembered flag, so the same composable then draws CreatePlaylistDialog
 * instead. The create form reads the helper's uiStateFlow for the typed name and whether it can be
 * created, and sends each edit back through onInputChanged.
 */
package com.lanlania.garlador.story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dialog2.AppDialog
import app.playlist.PlaylistChoice
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.playlist_dialog.playlist.AddToPlaylistDialogHelper
import com.lanlania.garlador.mobile.singlepagesapp.adult.DialogRow

// The story page's playlist dialogs; the story's media is the helper's pageCursor.

/**
 * My list and the account's playlists (marked when the media is in them); a tap puts the media in.
 * "Create new playlist" turns the dialog into the create form.
 */
@Composable
fun AddToPlaylistDialog(helper: AddToPlaylistDialogHelper, onDismiss: () -> Unit) {
    // Remembered, so the switch to the create form survives recomposition but resets when the
    // dialog leaves composition.
    var creating by remember { mutableStateOf(false) }
    if (creating) {
        CreatePlaylistDialog(helper, helper::onCreateNewPlaylistInputChanged, onDismiss)
        return
    }
    // Recent items come first, so where a key is shared with a paged item distinctBy keeps the
    // recent entry: recent a with pages a and b shows a (the recent one), then b.
    val recent by helper.playListItemsFlow.collectAsStateWithLifecycle()
    AppDialog(title = stringResource(R.string.add_to_playlist), onClose = onDismiss, modifier = Modifier) {
        DialogRow(stringResource(R.string.my_list)) {
            helper.onAddToPlaylistClicked(helper.pageCursor, PlaylistChoice.MyList(false))
            onDismiss()
        }
        (recent + helper.playlistPagination.items).distinctBy { it.key }.forEach { playlist ->
            DialogRow(playlist.name, playlist.existsInPlaylist) {
                helper.onAddToPlaylistClicked(
                    helper.pageCursor,
                    PlaylistChoice.CustomList(playlist.id, playlist.playlistItemId, playlist.name, playlist.existsInPlaylist)
                )
                onDismiss()
            }
        }
        // The helper hears NewList first; then the flag turns the dialog into the create form
        // instead of closing it.
        DialogRow(stringResource(R.string.create_new_playlist)) {
            helper.onAddToPlaylistClicked(helper.pageCursor, PlaylistChoice.NewList)
            creating = true
        }
    }
}

/** The name of a new playlist; creating it puts the story's media in it. */
@Composable
fun CreatePlaylistDialog(helper: AddToPlaylistDialogHelper, onInputChanged: (String) -> Unit, onDismiss: () -> Unit) {
    val state by helper.uiStateFlow.collectAsStateWithLifecycle()
    AppDialog(title = stringResource(R.string.create_playlist), onClose = onDismiss, modifier = Modifier) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(value = state.listName, onValueChange = onInputChanged)
            DialogRow(stringResource(R.string.create_playlist), state.canCreateList) {
                // State is read at tap time, so a tap does nothing while a create is in progress
                // or the name can't be created; otherwise the dialog closes right after asking the
                // helper to create.
                if (state.canCreateList && !state.inProgress) {
                    helper.createAndAddToNewPlayList(helper.pageCursor)
                    onDismiss()
                }
            }
        }
    }
}
