/*
 * Builds the lazy-list item that holds the plan buttons. After a large spacer, it passes the
 * screen's plans and the parsed selected id to SubscriptionPlansButtons and maps the
 * manage-subscription and add-gift-code clicks to ScreenAction values sent to onAction.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.SubscriptionPlansButtons
import app.navigation.helpers.IdParser
import app.subscription.SubscriptionScreen

fun PlanButtonsItem(uiState: PlansDimens, state: SubscriptionScreen,
    onAction: (ScreenAction) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    ScreenSpacers.addSpacer(size = uiState.largeSpacing)
    SubscriptionPlansButtons(
        modifier = Modifier,
        plans = state.plans,
        selected = IdParser.parse(input = state.selectedId),
        onManageSubscriptionClick = {
            onAction.invoke(ScreenAction.DisplaySubscriptionStatus)
        },
        onAddGiftCodeClick = {
            onAction.invoke(ScreenAction.AddGiftCode)
        },
    )
}
