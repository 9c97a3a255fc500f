/*
 * Collects the view model's delete state with lifecycle awareness and shows
 * DeletePlaylistDialogContent for the given playlist inside the fragment through showInFragment.
 */
package com.lanlania.garlador.own_list_mo.adult.lists

import evrilin.showInFragment
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import app.lambdas.Dismissible

class DeletePlaylistDialogHost(
    val fragment: ListsFragment
) {
    @Composable
    operator fun invoke(
        modalData: Dismissible<PlaylistItemModalData>,
    ) {
            val modalState = fragment.viewModel.deleteStateFlow.collectAsStateWithLifecycle()
            showInFragment(
                fragment,
                null,
            ) {
                    // A new content object is built each time this block recomposes and is invoked
                    // at once as a composable.
                    DeletePlaylistDialogContent(
                        modalData,
                        modalState,
                        fragment
                    )()
            }
    }
}
