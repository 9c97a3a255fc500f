/*
 * Draws the body of one of two home dialogs, chosen by trampolineId: 0 gives the release note
 * dialog and any other id gives the confirm dialog. Both skip drawing when the flags' low two bits
 * equal 2 and the composer is skipping. Both pass a dismiss callback remembered per scope, which
 * is rebuilt only when the scope changes or nothing is stored yet.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.runtime.Composer
import com.brivelia.garlador.update_application.ReleaseNoteArgs
import com.brivelia.garlador.update_application.UpdateDialog
import dialogs.ConfirmDialog
import dialog.DialogContentScope

// Content of the release note dialog (0) and the confirm dialog (any other id)
class HomeDialogContent(
    val argsHolder: DialogContentScope<*>,
    val trampolineId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        if (trampolineId == 0) {
            if (p1 and 3 == 2 && p0.skipping) {
                p0.skipToGroupEnd()
            } else {
                val holder = argsHolder
                // The result is cast to ReleaseNoteArgs, so a result of another type throws; a
                // null result or a null message draws nothing.
                val rn = (holder.result as ReleaseNoteArgs?)?.message
                if (rn != null) {
                    p0.startReplaceableGroup(-114767991)
                    val changed = p0.changed(holder)
                    val it = p0.rememberedValue()
                    val dismiss: () -> Unit
                    if (changed || it === Composer.Empty) {
                        dismiss = { holder.dismissDialog() }
                        p0.updateRememberedValue(dismiss)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        dismiss = it as () -> Unit
                    }
                    p0.endReplaceableGroup()
                    UpdateDialog(null, rn, null, null, dismiss, p0, 0)
                }
            }
        } else {
            if (p1 and 3 == 2 && p0.skipping) {
                p0.skipToGroupEnd()
            } else {
                p0.startReplaceableGroup(1621050104)
                val holder = argsHolder
                val changed = p0.changed(holder)
                val it = p0.rememberedValue()
                val currentCompositeKeyHash = Composer.Empty
                val result2: Function0<Unit>
                // Comparing with Composer.Empty detects the first composition, when nothing has
                // been stored yet.
                if (changed || it === currentCompositeKeyHash) {
                    val entityMethod = { holder.dismissDialog() }
                    p0.updateRememberedValue(entityMethod)
                    result2 = entityMethod
                } else {
                    @Suppress("UNCHECKED_CAST")
                    result2 = it as Function0<Unit>
                }
                p0.endReplaceableGroup()
                // The confirm dialog receives the remembered dismiss callback, and its other
                // arguments are fixed at 0 and null.
                ConfirmDialog(0, p0, null, result2)
            }
        }
    }
}
