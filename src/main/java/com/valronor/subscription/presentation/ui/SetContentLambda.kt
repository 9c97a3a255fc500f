/*
 * Builds the voucher dialog content for one Dismissible<VoucherKey> state. It remembers an effect
 * object keyed on the state and the fragment, and hands that object with the state to O_2.d. It
 * then renders the fragment content with VoucherDialogContent as its body.
 */
package com.valronor.subscription.presentation.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.O_2
import androidx.compose.runtime.internal.e_2
import com.valronor.subscription.models.VoucherKey
import common.ComposeSupport
import app.lambdas.Dismissible

class SetContentLambda(
    private val fragment: SubscriptionListFragmentCompose,
) : (Dismissible<VoucherKey>, Composer, Int) -> Unit {

    override fun invoke(state: Dismissible<VoucherKey>, composer: Composer, changed: Int) {
        var flags: Int = changed
        if ((changed and 6) == 0) {
            flags = flags or if (composer.changed(state)) 4 else 2
        }

        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1009874437)
            // This is true only when the state slot reads 4, meaning changed; the effect is
            // rebuilt in that case or when the fragment instance differs. For example, changed 0
            // and a new state give flags 4, so a fresh effect is stored.
            val stateChanged: Boolean = (flags and 0xe) == 4
            val inputsChanged = stateChanged or composer.changedInstance(this.fragment)
            var effect: Any? = composer.rememberedValue()
            if (inputsChanged || effect == Composer.Empty) {
                effect = `SubscriptionListFragmentCompose$setVoucherDialogContent$1$1$1`(
                    state,
                    this.fragment,
                    null
                )
                composer.updateRememberedValue(effect)
            }
            val effectBlock = effect as Function2<*, *, *>
            composer.endReplaceGroup()
            O_2.d(composer, effectBlock, state)
            val hostFragment: SubscriptionListFragmentCompose = this.fragment
            ComposeSupport.fragmentContent(
                hostFragment,
                false,
                null,
                false,
                e_2.b(-947923722, VoucherDialogContent(hostFragment, state), composer),
                composer,
                24624
            )
        }
    }
}
