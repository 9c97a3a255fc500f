/*
 * Renders the add-profile content for its fragment by collecting the view model's UI state flow
 * with lifecycle awareness and passing it, with the dismissible and fragment, to
 * AddProfileDialogsContent shown inside that fragment.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile

import evrilin.showInFragment
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.e_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lambdas.Dismissible

internal class AddProfileContent(private val fragment: AddProfileFragment) : (Dismissible, Composer, Int) -> Unit {
    override fun invoke(dismissible: Dismissible, composer: Composer, changed: Int) {
        var changed = changed
        // When the caller has not said whether dismissible changed, the composer is asked, and 4
        // (changed) or 2 (unchanged) is recorded in the flags.
        if (changed and 0x6 == 0) {
            changed = changed or if (composer.changed(dismissible)) 4 else 2
        }
        if (changed and 0x13 == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val uiStateFlow = fragment.viewModel.uiStateFlow.collectAsStateWithLifecycle()
            showInFragment(fragment, null, e_2.b(
                262684363,
                AddProfileDialogsContent(dismissible, fragment, uiStateFlow),
                composer
            ), composer, 384)
        }
    }
}
