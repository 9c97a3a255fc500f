/*
 * Dialog content lambda that, by kind, shows a wrapped composable inside the fragment. Kind 0
 * shows AdultContentPanel with the controller and fragment, and any other kind shows
 * ErrorDialogContent with the controller. Each branch folds the dialog's change state into the
 * flags before deciding whether to skip.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.e_2
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import evrilin.ComposeHelper
import app.lambdas.Dismissible

class AdultSetContentLambda(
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
                // If bit 1 or 2 of int is already set, changed is not called. With int 6, dirty
                // stays 6, which masks by 0x13 to 2, not 18, so the panel is shown again.
                if ((dirty and 0x13) != 18 || !composer.skipping) {
                    ComposeHelper.showInFragment(
                        fragment,
                        null,
                        e_2.b(
                            1444699393,
                            AdultContentPanel(dm, fragment),
                            composer
                        ),
                        composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Same flag logic as kind 0; only the wrapped content differs.
                val dirty = if ((int and 6) == 0) int or (if (composer.changed(dm)) 4 else 2) else int
                if ((dirty and 0x13) != 18 || !composer.skipping) {
                    val impl: ComposableLambdaImpl = e_2.b(
                        1014756140,
                        ErrorDialogContent(dm),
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
