/*
 * Assembles the callbacks for VoucherCodeDialogScreen and then calls it. One action is rebuilt
 * whenever the fragment's view model instance changes, while the fragment callback and a second
 * view-model callback are created only on first composition. The dismiss action is rebuilt
 * whenever voucherState changes. The whole body is skipped when bit 1 of p2 is set, bit 0 is clear
 * and the composer is skipping.
 */
package com.valronor.subscription.presentation.ui

import androidx.compose.animation.D_2
import androidx.compose.runtime.Composer
import callbacks.FragmentCallback
import com.valronor.subscription.models.VoucherKey
import com.valronor.subscription.presentation.screen.VoucherCodeDialogScreen
import com.valronor.subscription.presentation.viewmodel.SubscriptionViewModel
import app.lambdas.Dismissible

class VoucherDialogContent(
    private val fragment: SubscriptionListFragmentCompose,
    private val voucherState: Dismissible<VoucherKey>,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 3) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val subscriptionViewModel: SubscriptionViewModel = this.fragment.getViewModel()
            p1.startReplaceGroup(-1372360306)
            val modelChanged = p1.changedInstance(subscriptionViewModel)
            var modelAction = p1.rememberedValue()
            if (modelChanged || modelAction == Composer.Empty) {
                modelAction = `SubscriptionListFragmentCompose$setVoucherDialogContent$1$2$1$1`(subscriptionViewModel)
                p1.updateRememberedValue(modelAction)
            }
            // The value from D_2.m is used as a remembered slot: while it is Composer.Empty, a new
            // FragmentCallback is stored; otherwise the stored one is kept.
            var fragmentAction = D_2.m(p1, -1372358492)
            if (fragmentAction == Composer.Empty) {
                fragmentAction = FragmentCallback(this.fragment, 6)
                p1.updateRememberedValue(fragmentAction)
            }
            val fragmentCallback = fragmentAction as () -> Unit
            var modelCallback = D_2.m(p1, -1372352844)
            if (modelCallback == Composer.Empty) {
                // getViewModel() is read only when this slot is first filled, so later view-model
                // instances are not picked up here, unlike modelAction above.
                modelCallback = `SubscriptionListFragmentCompose$setVoucherDialogContent$1$2$3$1`(this.fragment.getViewModel())
                p1.updateRememberedValue(modelCallback)
            }
            p1.endReplaceGroup()
            p1.startReplaceGroup(-1372361948)
            val stateChanged = p1.changed(this.voucherState)
            var dismissAction = p1.rememberedValue()
            if (stateChanged || dismissAction == Composer.Empty) {
                dismissAction = DialogActionLambda(this.voucherState, 1)
                p1.updateRememberedValue(dismissAction)
            }
            val dismiss = dismissAction as () -> Unit
            p1.endReplaceGroup()
            VoucherCodeDialogScreen(
                null,
                null,
                dismiss,
                modelAction as () -> Unit,
                modelCallback as (Any?) -> Unit,
                fragmentCallback,
                p1,
                221184
            )
        }
    }
}
