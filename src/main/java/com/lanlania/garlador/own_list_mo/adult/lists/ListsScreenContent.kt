/*
 * Collects the search state and shows the create-playlist dialog inside the fragment, passing that
 * state as the dialog's UI model.
 */
package com.lanlania.garlador.own_list_mo.adult.lists

import evrilin.showInFragment
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible

class ListsScreenContent(
    val fragment: ListsFragment
) {
    @Composable
    operator fun invoke(
        dialogState: Dismissible<Void>,
    ) {
            // collectAsStateWithLifecycle stops collecting while the current lifecycle owner is
            // below STARTED and resumes afterwards.
            val searchState = fragment.viewModel.searchStateFlow.collectAsStateWithLifecycle()
            showInFragment(
                fragment,
                null,
            ) {
                    CreatePlaylistDialogContent(
                        dialogState,
                        searchState,
                        fragment
                    )()
            }
    }
}
