/*
 * Renders a message dialog for one list item. It pads the given modifier by 12dp, takes the light
 * slate colour and two localised strings, and passes them to MessageDialogContent with two click
 * callbacks. Both callbacks are kept in the composer's remembered slots, so the dialog receives
 * the same callback objects on each recomposition until their inputs change.
 */
package com.lanlania.garlador.media_list_mo.adult

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.media_list_mo.R
import app.dialog.MessageDialogKt
import app.pages.StringResources
import unnamed.RemoveAction

class AdultListItemContent(
    val modifier: Modifier,
    val mediaListDelegation: MediaListDelegation,
    val mediaId: Long,
    val subtitle: String,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the changed flags report no new arguments and the composer
        // allows skipping; otherwise the whole dialog is emitted again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val paddedModifier = modifier.padding(12.dp)
            val background = ColorPalette.lightSlate
            val message = StringResources.getString(composer, R.string.deletePlaylistMessage)
            val title = StringResources.getString(composer, R.string.absoluteDeletePlaylistTitle)
            composer.startReplaceGroup(-159686836)
            // The RemoveAction is rebuilt when the delegation instance or mediaId changes, or when
            // the slot is still empty on first composition.
            val removeInvalid = composer.changedInstance(mediaListDelegation) or composer.changed(mediaId)
            var onDismiss = composer.rememberedValue()
            if (removeInvalid || onDismiss === Composer.Empty) {
                onDismiss = RemoveAction(mediaListDelegation, mediaId, 1)
                composer.updateRememberedValue(onDismiss)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-159680625)
            // This callback also captures subtitle, so a new subtitle alone rebuilds only this
            // one.
            val actionInvalid = composer.changedInstance(mediaListDelegation) or composer.changed(mediaId) or
                    composer.changed(subtitle)
            var primaryButtonClick = composer.rememberedValue()
            if (actionInvalid || primaryButtonClick === Composer.Empty) {
                primaryButtonClick = AdultMediaListActionLambda(mediaListDelegation, mediaId, subtitle)
                composer.updateRememberedValue(primaryButtonClick)
            }
            composer.endReplaceGroup()
            // The casts rely on the two slots holding the RemoveAction and the
            // AdultMediaListActionLambda stored just above.
            MessageDialogKt.MessageDialogContent(
                paddedModifier,
                background,
                message,
                title,
                onDismiss as () -> Unit,
                primaryButtonClick as () -> Unit,
                composer,
                48
            )
        }
    }
}
