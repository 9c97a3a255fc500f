/*
 * Shows ErrorComposable for the media currently selected in the MediaListDelegation. The failure
 * callback is remembered and rebuilt only when the dialogState instance changes, so otherwise
 * ErrorComposable keeps receiving the same callback object.
 */
package com.lanlania.garlador.media_list_mo.adult

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import errorui.ErrorComposable

class ProfilePolicyDialogContent(
    val mediaListDelegation: MediaListDelegation,
    val dialogState: Dismissible<Void>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // The name and id are read fresh each time the body runs rather than remembered, so
            // they reflect whatever the delegation holds at that moment.
            val seriesName = mediaListDelegation.selectedMediaName
            val id = mediaListDelegation.selectedMediaId
            composer.startReplaceGroup(1223569182)
            val invalid = composer.changed(dialogState)
            var failureCallback = composer.rememberedValue()
            if (invalid || failureCallback === Composer.Empty) {
                failureCallback = `MediaListDelegation$setProfilePolicyPlayableDialogContent$1$1$1$1`(dialogState)
                composer.updateRememberedValue(failureCallback)
            }
            composer.endReplaceGroup()
            ErrorComposable.Show(modifier, seriesName, id, failureCallback as () -> Unit, composer, 6, 0)
        }
    }
}
