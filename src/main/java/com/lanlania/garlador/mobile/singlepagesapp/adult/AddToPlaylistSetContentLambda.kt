/*
 * Hosts the add-to-playlist flow inside the fragment. It collects the view model's singleDataFlow
 * and uiFlow as lifecycle-aware state, launches the fragment's addToPlaylistEffect, and shows
 * AddToPlaylistDialogContent through showInFragment. The Dismissible<Void> it receives becomes the
 * dialog's voidDialogState, so the dialog's create action calls show on it.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.cache
import androidx.compose.runtime.internal.composableLambda
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import composehost.showInFragment
import app.lambdas.Dismissible
import kotlinx.coroutines.CoroutineScope

class AddToPlaylistSetContentLambda(
    val fragment: MediaDetailFragment,
) : Function3<Dismissible<Void>, Composer, Int, Unit> {
    override fun invoke(
        scope: Dismissible<Void>,
        composer: Composer,
        changed: Int,
    ) {
        // Records whether the scope changed before deciding to skip.
        var dirty = changed
        // When bits 2 and 4 of changed are both clear, the caller has not reported whether scope
        // changed. The composer is then asked, and 4 (changed) or 2 (unchanged) is ORed into
        // dirty.
        if ((changed and 6) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skipping needs dirty and 0x13 to equal 18. With changed = 16 and an unchanged scope,
        // dirty = 18 and a skipping composer jumps ahead. A changed scope gives dirty = 20, and 20
        // and 0x13 = 16, so the body runs.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val playlistsState = fragment.mediaDetailViewModel.singleDataFlow.collectAsStateWithLifecycle()
            val uiState = fragment.mediaDetailViewModel.uiFlow.collectAsStateWithLifecycle()
            composer.startReplaceGroup(190017044)
            // The cached effect captures uiState and passes the effect's CoroutineScope to
            // addToPlaylistEffect. It is rebuilt when the fragment instance or uiState changes.
            val effect: suspend CoroutineScope.() -> Unit =
                composer.cache(composer.changedInstance(fragment) or composer.changed(uiState)) {
                    { fragment.addToPlaylistEffect(uiState, this) }
                }
            composer.endReplaceGroup()
            // Keyed on Unit, the effect starts once when this body enters composition. It is not
            // restarted when the cached lambda changes, and it is cancelled when the body leaves
            // composition.
            LaunchedEffect(Unit, effect)
            // uiState is handed to the dialog as its showDialogState and drives the dismiss
            // callback there.
            fragment.showInFragment(
                null,
                composableLambda(
                    composer,
                    -1867045360,
                    true,
                    AddToPlaylistDialogContent(
                        fragment,
                        uiState,
                        scope,
                        playlistsState,
                    ),
                ),
                composer,
                384,
            )
        }
    }
}
