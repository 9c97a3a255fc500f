/*
 * Shows the subscription dialog as a restartable composable. It opens an app dialog container with
 * a title string and onClose, and fills it with DialogContentLambda bound to login. On
 * recomposition it is skipped when login and onClose are the same instances as before.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import dialog.AppDialogContainer
import app.pages.StringResources

fun SubscriptionDialog(
    modifier: Modifier,
    dimens: DialogDimens,
    login: () -> Unit,
    onClose: () -> Unit,
    h: Composer,
    changed: Int,
) {
    val composerVar = h.startRestartGroup(-1718676974)
    // 0x36 fills the modifier and dimens slots, so only login and onClose are compared. With
    // changed 0 and both callbacks unchanged, dirty becomes 0x4B6; masked with 0x493 that gives
    // 1170, which allows skipping.
    var dirty = changed or 0x36
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerVar.changedInstance(login)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerVar.changedInstance(onClose)) 2048 else 1024
    }
    val usedModifier: Modifier
    val usedDimens: DialogDimens
    if ((dirty and 0x493) == 1170 && composerVar.skipping) {
        composerVar.skipToGroupEnd()
        usedModifier = modifier
        usedDimens = dimens
    } else {
        composerVar.startReplaceGroup(-2091407398)
        var remembered = composerVar.rememberedValue()
        if (remembered == Composer.Empty) {
            // The dimens argument is not read here; a DialogDimens is created once, remembered and
            // then reused.
            remembered = DialogDimens()
            composerVar.updateRememberedValue(remembered)
        }
        usedDimens = remembered as DialogDimens
        composerVar.endReplaceGroup()
        AppDialogContainer(
            StringResources.getStringResource(composerVar, 2132084138),
            onClose,
            Modifier,
            null,
            null,
            0.0f,
            null,
            androidx.compose.runtime.internal.e_2.b(-626150930, DialogContentLambda(usedDimens, login), composerVar),
            composerVar,
            ((dirty shr 6) and 0x70) or 0xc00000 or ((dirty shl 6) and 0x380),
            120
        )
        usedModifier = Modifier
    }
    composerVar.endRestartGroup()?.updateScope(
        SubscriptionDialogRestart(usedModifier, usedDimens, login, onClose, changed, 0)
    )
}
