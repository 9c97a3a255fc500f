package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dialog2.ShuffleSheet
import app.lambdas.Dismissible
import com.valronor.subscription.presentation.ui.DismissDialogCallback
import com.lanlania.garlador.common_app.compose.utils.dialog.Void

internal class KidsDialogContent(
    private val dialogState: Dismissible<Void>,
    private val fragment: KidsMediaListFragment
) : (Composer, Int) -> Unit {
    /**
     * Skips the whole body when the caller reports no changed inputs and the composer allows
     * skipping.
     */
    override fun invoke(p: Composer, changed: Int) {
        if (changed and 3 == 2 && p.skipping) {
            p.skipToGroupEnd()
        } else {
            val owner = Modifier
            p.startReplaceableGroup(2035180201)
            val dialogState = dialogState
            val invalid = p.changed(dialogState)
            // The dismiss callback is cached per dialog state. A different state object yields a
            // new callback.
            var onDismiss = p.rememberedValue()
            if (invalid || onDismiss == Composer.Empty) {
                onDismiss = DismissDialogCallback(dialogState, 1)
                p.updateRememberedValue(onDismiss)
            }
            p.endReplaceableGroup()
            p.startReplaceableGroup(2035183586)
            val fragment = fragment
            // changedInstance compares the fragment by identity, so a recreated fragment rebuilds
            // the retry action.
            val invalid1 = p.changedInstance(fragment)
            var onRetry = p.rememberedValue()
            if (invalid1 || onRetry == Composer.Empty) {
                onRetry = KidsAuthGateAction(fragment, 1)
                p.updateRememberedValue(onRetry)
            }
            p.endReplaceableGroup()
            ShuffleSheet.showBottomSheet(
                3078,
                p,
                owner,
                onDismiss as () -> Unit,
                onRetry as () -> Unit,
                false
            )
        }
    }
}
