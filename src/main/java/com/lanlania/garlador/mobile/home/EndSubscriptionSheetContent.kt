/*
 * Draws the end-of-subscription dialog body for a dialog scope and the home fragment. It reads the
 * remaining days from the scope's result, which is null when there is no result. It then passes
 * EndSubscriptionDialog two remembered callbacks: one dismisses the dialog and the other opens the
 * subscription screen through the fragment.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.runtime.Composer
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.EndSubscriptionDialog
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.models.EndSubscriptionArgs
import dialog.DialogContentScope

class EndSubscriptionSheetContent(
    val argsHolder: DialogContentScope<EndSubscriptionArgs>,
    val fragment: HomeFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
        // When the low two bits of the flags equal 2 and the composer is skipping, the previous
        // output is kept and nothing is drawn.
        if ((p1 and 3 == 2) && p0.skipping) {
            p0.skipToGroupEnd()
        } else {
            val holder = argsHolder
            val result = holder.result?.remainedDays

            p0.startReplaceableGroup(1023333727)
            val changed = p0.changed(holder)
            val it = p0.rememberedValue()
            val dismissDialog: () -> Unit
            if (changed || it === Composer.Empty) {
                dismissDialog = { holder.dismissDialog() }
                p0.updateRememberedValue(dismissDialog)
            } else {
                @Suppress("UNCHECKED_CAST")
                dismissDialog = it as () -> Unit
            }
            p0.endReplaceableGroup()

            p0.startReplaceableGroup(1023335575)
            val fragment1 = fragment
            // This callback is rebuilt when either the fragment instance or the scope changes;
            // otherwise the stored lambda is reused.
            val changed2 = p0.changedInstance(fragment1) or p0.changed(holder)
            val it2 = p0.rememberedValue()
            val invoke: () -> Unit
            if (changed2 || it2 === Composer.Empty) {
                invoke = { fragment1.openSubscriptionScreen(holder) }
                p0.updateRememberedValue(invoke)
            } else {
                @Suppress("UNCHECKED_CAST")
                invoke = it2 as () -> Unit
            }
            p0.endReplaceableGroup()

            EndSubscriptionDialog(null, null, result, dismissDialog, invoke, p0, 0)
        }
    }
}
