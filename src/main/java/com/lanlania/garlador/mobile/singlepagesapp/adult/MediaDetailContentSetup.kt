/*
 * Entry content for the episodes screen. It collects the media view model's episodes tab state
 * with lifecycle awareness and renders EpisodesScreenContent inside AppTheme, handing it the
 * events object, the state and the fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.e_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import com.lanlania.garlador.common_app.compose.theme.AppTheme

class MediaDetailContentSetup(val fragment: MediaDetailFragment) :
    (Dismissible<Void>, Composer, Int) -> Unit {
    override fun invoke(
        events: Dismissible<Void>,
        composer: Composer,
        changed: Int
    ) {
        // Records in the flags whether the receiver changed since the last composition.
        var i = changed
        // Example: with changed 0 and an unchanged events object, i becomes 2, and 2 and 19 is 2,
        // not 18, so this call composes. Skipping needs the caller to have set bit 16 as well; for
        // example, changed 16 gives 18.
        if ((changed and 6) == 0) {
            i = changed or if (composer.changed(events)) 4 else 2
        }
        if ((i and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = fragment.mediaViewModel.episodesTabState.collectAsStateWithLifecycle(
                null,
                null,
                null,
                composer,
                0,
                7
            )
            AppTheme(
                fragment,
                null,
                e_2.b(-1167621559, EpisodesScreenContent(events, state, fragment), composer),
                composer,
                384
            )
        }
    }
}
