/*
 * Collects the fragment view model's singleDataFlow as lifecycle-aware state and shows
 * BottomSheetOrPaginationContent in the fragment, passing it the dismissible, that state and the
 * fragment itself.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import evrilin.ComposeHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lambdas.Dismissible

class MediaDetailContent(
    val fragment: MediaDetailFragment
) : Function3<Dismissible<*>, Composer, Int, Unit> {
    override fun invoke(
        dismissible: Dismissible<*>,
        composer: Composer,
        bits: Int
    ) {
        // Mark whether the receiver changed before deciding to skip
        val dirty = if ((bits and 6) == 0) bits or (if (composer.changed(dismissible)) 4 else 2) else bits

        // With bits 0 and an unchanged dismissible, dirty becomes 2, and 2 and 0x13 is not 18, so
        // the body runs even when the composer could skip.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The State object, not its current value, goes to the content, so new emissions are
            // read there.
            val collectAsStateWithLifecycle = fragment.viewModel.singleDataFlow.collectAsStateWithLifecycle(
                null,
                null,
                null,
                composer,
                0,
                7
            )
            ComposeHelper.showInFragment(
                fragment,
                null,
                composableLambda(
                    composer,
                    -1350786033,
                    true,
                    BottomSheetOrPaginationContent(
                        dismissible,
                        0,
                        collectAsStateWithLifecycle,
                        fragment
                    )
                ),
                composer,
                384
            )
        }
    }
}
