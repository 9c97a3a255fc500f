/*
 * Shows the end-of-subscription sheet inside the home fragment for a dialog scope. It reports the
 * display once through onEndSubscriptionDialogShown and draws EndSubscriptionSheetContent as the
 * sheet body.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambda
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.models.EndSubscriptionArgs
import dialog.DialogContentScope
import host.showDialogInFragment
import kotlinx.coroutines.CoroutineScope

class HomeSetContentLambda(val fragment: HomeFragment) :
    Function3<DialogContentScope<EndSubscriptionArgs>, Composer, Int, Unit> {
    override fun invoke(scope: DialogContentScope<EndSubscriptionArgs>, p1: Composer, p2: Int) {
        // Only record whether the scope changed when the caller has not already done so
        val changed = if (p2 and 6 == 0) p2 or (if (p1.changed(scope)) 4 else 2) else p2
        // Example: with p2 of 16 and no recorded change, changed becomes 18 and masks to 18, so
        // the group is skipped when the composer allows it. With p2 of 0, changed becomes 2 and
        // drawing runs.
        if (changed and 0b10011 == 0b10010 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val fragment1 = fragment

            p1.startReplaceableGroup(-2047678050)
            val fragmentChanged = p1.changedInstance(fragment1)
            val it = p1.rememberedValue()
            val effect: suspend CoroutineScope.() -> Unit
            if (fragmentChanged || it === Composer.Empty) {
                effect = { fragment1.onEndSubscriptionDialogShown() }
                p1.updateRememberedValue(effect)
            } else {
                @Suppress("UNCHECKED_CAST")
                effect = it as suspend CoroutineScope.() -> Unit
            }
            p1.endReplaceableGroup()

            // With Unit as its key, the effect starts when this content enters composition and is
            // not restarted on recomposition, even if the remembered effect is replaced.
            LaunchedEffect(Unit, effect, p1, 0)

            fragment1.showDialogInFragment(
                true,
                null,
                false,
                composableLambda(p1, 147605899, true, EndSubscriptionSheetContent(scope, fragment1)),
                p1,
                24624
            )
        }
    }
}
