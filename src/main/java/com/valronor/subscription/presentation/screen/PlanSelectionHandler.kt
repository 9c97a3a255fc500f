/*
 * Adapts onAction into a SubscriptionPlan callback that wraps each chosen plan in
 * ChooseSubscriptionPlan.
 */
package com.valronor.subscription.presentation.screen

import app.subscription.SubscriptionPlan

class PlanSelectionHandler(private val onAction: (ScreenAction) -> Unit): Function1<SubscriptionPlan, Unit> {
    override operator fun invoke(model: SubscriptionPlan) {
        onAction.invoke(ScreenAction.ChooseSubscriptionPlan(model = model))
    }
}
