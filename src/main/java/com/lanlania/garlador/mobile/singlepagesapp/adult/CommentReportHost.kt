/*
 * Wraps CommentReportContent for the given dismissible in a composable lambda and shows it inside
 * the fragment through ComposeHelper.showInFragment, skipping that work when Compose reports
 * nothing changed.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import evrilin.ComposeHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.lanlania.garlador.mobile.appcomment.model.CommentModal
import app.lambdas.Dismissible

class CommentReportHost(
    val fragment: MediaDetailFragment
) : Function3<Dismissible<CommentModal.SuccessReport>, Composer, Int, Unit> {
    override fun invoke(
        dismissible: Dismissible<CommentModal.SuccessReport>,
        composer: Composer,
        bits: Int
    ) {
        // Mark whether the receiver changed before deciding to skip
        val dirty = if ((bits and 6) == 0) bits or (if (composer.changed(dismissible)) 4 else 2) else bits
        // Example: caller bits 16 with an unchanged dismissible give dirty 18, so it skips if the
        // composer allows it; a changed dismissible gives 20, which masks to 16, so the body runs.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val content = composableLambda(
                composer,
                -1398857017,
                true,
                CommentReportContent(dismissible)
            )
            ComposeHelper.showInFragment(
                fragment,
                null,
                content,
                composer,
                384
            )
        }
    }
}
