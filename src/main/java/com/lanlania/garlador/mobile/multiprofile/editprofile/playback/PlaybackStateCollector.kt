/*
 * Handles each save result for PlaybackSettingsFragment: a save with no error pops back and sets
 * the shared sign-in state to the saved flag, otherwise an error snackbar is shown.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback

import androidx.navigation.fragment.findNavController
import com.lanlania.garlador.common_app.extension.showErrorSnackbar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PlaybackStateCollector(
    private val fragment: PlaybackSettingsFragment,
) : FlowCollector<SaveResult> {
    override suspend fun emit(value: SaveResult) {

        with(fragment) {
            // A result that is saved but still carries an error takes the error branch.
            if (value.saved && value.error == null) {
                findNavController().popBackStack()
                sharedViewModel._signInState.update { value.saved }
            } else {
                when {
                    // If the error's message is null, no snackbar appears at all.
                    value.error != null -> {
                        value.error
                            .e
                            .message
                            ?.let { showErrorSnackbar(fragment, it) }
                    }

                    else -> showErrorSnackbar(fragment,
                        getString(2132083180)
                    )
                }
            }
            // Resetting saveResult to null lets the mapNotNull upstream skip it, so one result is
            // never handled twice.
            viewModel.uiState.update { it.copy(saveResult = null) }
        }
    }
}
