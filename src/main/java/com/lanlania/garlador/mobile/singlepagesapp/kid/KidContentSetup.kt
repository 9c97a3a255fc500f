/*
 * Collects the episodes view model's errorMessage flow as lifecycle-aware state. It then uses
 * showInFragment to host KidEpisodesContent with that state, the dialog and the fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import compose.showInFragment
import app.lambdas.Dismissible

@Composable
internal fun KidContentSetup(
    dialog: Dismissible<Void>,
    fragment: MediaDetailKidFragment,
) {
    // The collected state is passed on as the episodes state that KidEpisodesContent reads its
    // seasons from.
    val episodesContentState = fragment.episodesViewModel.errorMessage.collectAsStateWithLifecycle()
    showInFragment(fragment, null) {
        KidEpisodesContent(dialog, episodesContentState, fragment)
    }
}
