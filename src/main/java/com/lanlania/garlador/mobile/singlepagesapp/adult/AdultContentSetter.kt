/*
 * Dialog content lambda that picks what to show in the fragment by kind. Kind 0 wraps
 * AdultModalContent with the download view model's qualities, and any other kind wraps
 * KidMediaGridDialogContent. Both branches compute the same dirty flags and skip when nothing
 * changed.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.media_grid_mo.kid.KidMediaGridDialogContent
import evrilin.ComposeHelper
import app.lambdas.Dismissible

class AdultContentSetter(
    val fragment: MediaDetailFragment,
    private val kind: Int
) : (Dismissible<Void>, Composer, Int) -> Unit {
    override fun invoke(
        dm: Dismissible<Void>,
        composer: Composer,
        int: Int
    ) {
        when (kind) {
            0 -> {
                // Records whether the dialog argument changed unless the caller already did
                val dirty = if ((int and 6) == 0) int or (if (composer.changed(dm)) 4 else 2) else int
                // The mask 0x13 keeps bits 0, 1 and 4, and skipping needs exactly 18. With int 16
                // and an unchanged dialog, dirty is 18 and skipping is allowed. If the dialog
                // changed, dirty is 20, which masks to 16, so the content is shown again.
                if ((dirty and 0x13) != 18 || !composer.skipping) {
                    // The qualities are read on every run of this branch and passed into the
                    // freshly wrapped content lambda.
                    val qualities = fragment.downloadViewModel.downloadQualities
                    ComposeHelper.showInFragment(
                        fragment,
                        null,
                        e_2.b(1952591635, AdultModalContent(qualities, dm, fragment), composer),
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val dirty = if ((int and 6) == 0) int or (if (composer.changed(dm)) 4 else 2) else int
                if ((dirty and 0x13) != 18 || !composer.skipping) {
                    val impl: ComposableLambdaImpl = e_2.b(
                        -167677771,
                        KidMediaGridDialogContent(dm, 1),
                        composer
                    )
                    ComposeHelper.showInFragment(fragment, null, impl, composer, 384)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
