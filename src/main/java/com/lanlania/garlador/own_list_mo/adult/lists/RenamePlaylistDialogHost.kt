package com.lanlania.garlador.own_list_mo.adult.lists

import evrilin.showInFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.lambdas.Dismissible

class RenamePlaylistDialogHost(
    val fragment: ListsFragment
) {
    @Composable
    operator fun invoke(
        itemData: Dismissible<PlaylistItemModalData>,
    ) {
            val editState = fragment.viewModel.renameStateFlow.collectAsStateWithLifecycle()
            val data = itemData.result
            // A null result becomes an empty string, and the same value goes to both the effect
            // and the modal.
            val currentName = data?.name ?: ""
            val effectKey = Unit
            // The key is always Unit, so the effect runs once, when the dialog first composes: it
            // starts the rename input with the playlist's current name.
            LaunchedEffect(effectKey) {
                fragment.viewModel.onPlaylistNameChanged(currentName, currentName)
            }
            showInFragment(
                fragment,
                null,
            ) {
                    RenamePlaylistDialogContent(
                        fragment,
                        currentName,
                        itemData,
                        editState
                    )()
            }
    }
}
