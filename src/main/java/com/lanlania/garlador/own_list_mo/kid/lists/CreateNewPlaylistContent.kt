/*
 * Collects the view model's searchStateFlow as Compose state, then builds
 * CreateNewPlaylistDialogContent from it, the dismissible and the fragment, and invokes it inside
 * showInFragment.
 */
package com.lanlania.garlador.own_list_mo.kid.lists

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import evrilin.showInFragment

class CreateNewPlaylistContent(val fragment: ListsKidFragment) {

    @Composable
    operator fun invoke(dismissible: Dismissible<Void>) {
        // Collection follows the composition's lifecycle owner, so updates pause while it is below
        // STARTED.
        val uiState = fragment.viewModel.searchStateFlow.collectAsStateWithLifecycle()
        showInFragment(fragment, null) {
            CreateNewPlaylistDialogContent(dismissible, uiState, fragment)()
        }
    }

}
