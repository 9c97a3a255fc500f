/*
 * Draws a rename dialog whose text and button state come entirely from PlaylistNameState. Edits
 * and clicks go back to the caller, which owns and updates that state.
 */
package com.lanlania.garlador.own_list_mo.common.editplaylistname

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dialog2.AppDialog
import com.lanlania.garlador.own_list_mo.R

/** The playlist's new name; the rename button works once the name differs from the current one. */
@Composable
fun EditPlaylistNameContent(
    playlistName: PlaylistNameState,
    onPlaylistNameChanged: (String) -> Unit,
    onNameUpdate: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    AppDialog(title = stringResource(R.string.rename), onClose = onDismissRequest, modifier = Modifier) {
        Column(Modifier.padding(16.dp)) {
            // The field shows state.name, so a keystroke appears only after the caller stores it
            // through onPlaylistNameChanged.
            OutlinedTextField(value = playlistName.name, onValueChange = onPlaylistNameChanged)
            // Taps are ignored while a rename is in progress, so one name cannot be submitted
            // twice.
            Text(
                text = stringResource(R.string.rename),
                modifier = Modifier.clickable(enabled = playlistName.canSubmit && !playlistName.showProgress, onClick = onNameUpdate),
            )
        }
    }
}
