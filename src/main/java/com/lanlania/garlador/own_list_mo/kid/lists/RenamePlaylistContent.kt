/*
 * Prepares and shows the rename dialog: it collects renameStateFlow, takes the current name from
 * the dismissible's result, seeds the view model's name state once through onPlaylistNameChanged,
 * then invokes RenamePlaylistDialogContent inside showInFragment.
 */
package com.lanlania.garlador.own_list_mo.kid.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.own_list_mo.common.editplaylistname.PlaylistNameState
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.lambdas.Dismissible
import evrilin.showInFragment

class RenamePlaylistContent(val fragment: ListsKidFragment) {

    @Composable
    operator fun invoke(dismissible: Dismissible<PlaylistItemModalData>) {

        val renameState = fragment.viewModel.renameStateFlow.collectAsStateWithLifecycle()
        // A null result gives an empty name, which the effect below handles as having no name.
        val name = dismissible.result?.name ?: ""
        // Runs once when the dialog content first enters composition
        LaunchedEffect(Unit) {
            // Both branches pass the same value as the old and the new name; when there is no
            // name, PlaylistNameState's default name is passed instead of the empty string.
            if (name.isNotEmpty()) {
                val editState = PlaylistNameState(
                    name = name
                )
                fragment.viewModel.onPlaylistNameChanged(editState.name, editState.name)
            }else{
                val editState = PlaylistNameState()
                fragment.viewModel.onPlaylistNameChanged(editState.name, editState.name)
            }

        }
        showInFragment(this.fragment, null) { RenamePlaylistDialogContent(fragment,name,dismissible,renameState)() }
    }

}
