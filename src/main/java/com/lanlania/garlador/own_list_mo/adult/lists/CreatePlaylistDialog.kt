package com.lanlania.garlador.own_list_mo.adult.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dialog2.AppDialog
import app.playlist.CreatePlaylistUIModel
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.own_list_mo.R

/**
 * The name of a new playlist of the lists page (written from CreatePlaylistDialogContent's call,
 * as the detail page's CreatePlaylistDialog is: the tree's playlist_dialog version is left out).
 */
@Composable
fun CreateNewPlaylistDialog(
    uiModel: State<CreatePlaylistUIModel>,
    listNameChanged: (String) -> Unit,
    onCreateList: () -> Unit,
    onClose: () -> Unit,
) {
    val state = uiModel.value
    AppDialog(title = stringResource(R.string.create_playlist), onClose = onClose, modifier = Modifier) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(
                value = state.listName,
                onValueChange = listNameChanged,
                label = { Text(stringResource(R.string.dialog_create_playlist_field_label)) },
            )
            Row {
                Text(
                    text = stringResource(R.string.create_playlist),
                    modifier = Modifier.clickable(enabled = state.canCreateList && !state.inProgress, onClick = onCreateList),
                    color = AppTheme.colors.primaryText,
                    fontWeight = if (state.canCreateList) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
