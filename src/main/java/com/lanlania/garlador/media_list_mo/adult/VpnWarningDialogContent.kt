/*
 * Renders the VPN play warning as a dialog with buttons: the title comes from warningArgs.message
 * and the button label from its string resource. Three callbacks are remembered in the composer,
 * and each is rebuilt only when the inputs it captures change or its slot is still empty. The back
 * callback is a kind 0 DialogActionHandler. It dismisses the dialog and then opens the media
 * detail through the MediaListDelegation's navigator.
 */
package com.lanlania.garlador.media_list_mo.adult

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.vpn_bottom_sheet_mo.screen.VpnPlayWarningArgs
import composeutil.ComposerGroups
import app.compose2.DialogButtonsKt
import app.lambdas.Dismissible
import app.pages.StringResources

class VpnWarningDialogContent(
    val warningArgs: VpnPlayWarningArgs,
    val dialogState: Dismissible<VpnPlayWarningArgs>,
    val mediaListDelegation: MediaListDelegation,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val title = warningArgs.message
            val okButtonText = StringResources.getString(composer, warningArgs.buttonTextRes)
            composer.startReplaceGroup(482185962)
            // The check covers all three inputs because DialogActionHandler captures each of them.
            val backInvalid = composer.changed(dialogState) or composer.changedInstance(warningArgs) or
                    composer.changedInstance(mediaListDelegation)
            var onBackClick = composer.rememberedValue()
            if (backInvalid || onBackClick === Composer.Empty) {
                onBackClick = DialogActionHandler(dialogState, warningArgs, mediaListDelegation, 0)
                composer.updateRememberedValue(onBackClick)
            }
            // Whether the dismiss callback is rebuilt depends on ComposerGroups.restoreAndCheck,
            // called with its own key and dialogState, rather than on a plain changed check.
            val dismissInvalid = ComposerGroups.restoreAndCheck(composer, 482205409, dialogState)
            var onDismiss = composer.rememberedValue()
            if (dismissInvalid || onDismiss === Composer.Empty) {
                onDismiss = `MediaListDelegation$setVpnWarningDialogContent$1$1$2$1`(dialogState)
                composer.updateRememberedValue(onDismiss)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(482207137)
            // Only dialogState is captured here, so a change to warningArgs or to the delegation
            // alone keeps the stored callback.
            val primaryInvalid = composer.changed(dialogState)
            var primaryButtonClick = composer.rememberedValue()
            if (primaryInvalid || primaryButtonClick === Composer.Empty) {
                primaryButtonClick = `MediaListDelegation$setVpnWarningDialogContent$1$1$3$1`(dialogState)
                composer.updateRememberedValue(primaryButtonClick)
            }
            composer.endReplaceGroup()
            DialogButtonsKt.dialogWithButtons(
                modifier,
                title,
                okButtonText,
                onBackClick as () -> Unit,
                onDismiss as () -> Unit,
                primaryButtonClick as () -> Unit,
                composer,
                6,
                0
            )
        }
    }
}
