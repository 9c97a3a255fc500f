/*
 * Follows the same pattern as the create flow: collects deleteStateFlow and passes it, with the
 * dismissible whose result is the chosen playlist, to DeletePlaylistDialogContent inside
 * showInFragment.
 */
package com.lanlania.garlador.own_list_mo.kid.lists

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.lambdas.Dismissible
import evrilin.showInFragment

class DeletePlaylistContent(val fragment: ListsKidFragment) {

    @Composable
    operator fun invoke(dismissible: Dismissible<PlaylistItemModalData>) {
        val deleteStatus = fragment.viewModel.deleteStateFlow.collectAsStateWithLifecycle()
        showInFragment(fragment, null) { DeletePlaylistDialogContent(dismissible, deleteStatus, fragment)() }
    }

}
