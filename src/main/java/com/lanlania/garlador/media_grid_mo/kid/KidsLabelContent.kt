/*
 * Draws the profile policy error message, with the title and message from PlayButtonStateMapper,
 * and hands ErrorComposable a click action that wraps the dialog. Both branches are identical
 * except for the action code given to DismissibleAction: 0 for type 0 and 3 for any other type.
 */
package com.lanlania.garlador.media_grid_mo.kid

import androidx.compose.runtime.Composer
import com.lanlania.garlador.common_app.util.PlayButtonStateMapper
import app.lambdas.Dismissible
import errors.ErrorComposable

/**
 * Shows the profile policy message; [type] selects the click action built for the dialog state.
 */
class KidsLabelContent(
    val dismissDialog: Dismissible<*>,
    val type: Int
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole body when the caller's changed flags report no change and the composer
        // allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (type) {
            0 -> {
                val title = PlayButtonStateMapper.profilePolicyTitle
                val message = PlayButtonStateMapper.profilePolicyMessage
                composer.startReplaceGroup(-8283731)
                val stateChanged = composer.changed(dismissDialog)
                // The click action is remembered and rebuilt only when the dialog instance changes
                // or nothing is stored yet, so recompositions keep passing the same lambda.
                var onClicked = composer.rememberedValue()
                if (stateChanged || onClicked == Composer.Empty) {
                    onClicked = DismissibleAction(dismissDialog, 0)
                    composer.updateRememberedValue(onClicked)
                }
                composer.endReplaceGroup()
                ErrorComposable.show(null, title, message, onClicked as () -> Unit, composer, 0, 1)
            }
            else -> {
                val title = PlayButtonStateMapper.profilePolicyTitle
                val message = PlayButtonStateMapper.profilePolicyMessage
                composer.startReplaceGroup(-1893582166)
                val stateChanged = composer.changed(dismissDialog)
                var onClicked = composer.rememberedValue()
                if (stateChanged || onClicked == Composer.Empty) {
                    onClicked = DismissibleAction(dismissDialog, 3)
                    composer.updateRememberedValue(onClicked)
                }
                composer.endReplaceGroup()
                ErrorComposable.show(null, title, message, onClicked as () -> Unit, composer, 0, 1)
            }
        }
    }
}
