/*
 * Composable body lambda that receives padding values, the composer and change flags. It skips
 * when the padding is unchanged and the composer allows it; otherwise it renders
 * PlanComponents.PlanDetails with actions and state inside that padding.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.PaddingKt
import app.badge.SubscriptionUiStatus

class ScreenBodyLambda(
    val state: Dimens,
    val actions: SubscriptionUiStatus
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as androidx.compose.foundation.layout.W_2
        val composer = p2 as androidx.compose.runtime.h_2
        val changed = (p3 as Number).toInt()
        // Uses the same skip test as AppDialogContentLambda, with the padding values as the
        // tracked argument.
        if (((if ((changed and 6) == 0) changed or (if (composer.L(paddingValues)) 4 else 2) else changed) and 0x13) == 18 && composer.t()) {
            composer.v()
        } else {
            // Applies the received padding to an empty modifier before handing it to PlanDetails.
            val modifier = PaddingKt.f(androidx.compose.ui.h_2.a_2.a, paddingValues)
            PlanComponents.PlanDetails(0, actions, composer, modifier, state)
        }
        return Unit
    }
}
