/*
 * Shows the given Dismissible in a dialog hosted by the fragment, with
 * KidCommentReportWrapper(args) as its composable content.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.lambdas.Dismissible
import fragmentui.showDialogInFragment

internal class FragmentContent(private val fragment: MediaDetailKidFragment) : (Dismissible<*>, Composer, Int) -> Unit {
    override fun invoke(args: Dismissible<*>, composer: Composer, changed: Int) {
        var changed = changed
        // If the caller left the args bits unset, the composer decides: 4 when args changed, 2
        // when not; the skip test below needs one of them set.
        if ((changed and 6) == 0) changed = changed or (if (composer.changed(args)) 4 else 2)
        if ((changed and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        showDialogInFragment(
            fragment,
            true,
            null,
            false,
            composableLambda(
                composer, 1206506, true, KidCommentReportWrapper(args)
            ),
            composer,
            24624,
        )
    }
}
