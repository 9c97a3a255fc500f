/*
 * Defines the closed set of actions the subscription screen sends to onAction. Only plan choice
 * carries data; the other actions are singletons.
 */
package com.valronor.subscription.presentation.screen

import app.subscription.SubscriptionPlan

sealed class ScreenAction {
    data class ChooseSubscriptionPlan(val model: SubscriptionPlan): ScreenAction()
    data object DisplaySubscriptionStatus: ScreenAction()
    data object Login: ScreenAction()
    data object Back: ScreenAction()
    data object AddGiftCode: ScreenAction()
    data object RemoveGiftCode: ScreenAction()
}
