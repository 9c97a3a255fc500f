package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composable
import components.LoginButton
import components.RemoveGiftCodeButton
import app.subscription.SubscriptionScreen

// Footer of the dialog; which action is offered depends on the gift code state.
fun SubscriptionDialogContent(
    state: SubscriptionScreen,
    onAction: (ScreenAction) -> Unit,
): @Composable () -> Unit = {
    if (state.isGiftCodeAdded) {
        // While a gift code is added, removal is offered and the login button is not shown.
        RemoveGiftCodeButton(
            onClick = {
                onAction.invoke(ScreenAction.RemoveGiftCode)
            },
        )
    } else {
        // With no gift code, login is the only footer action.
        LoginButton(
            onClick = {
                onAction.invoke(ScreenAction.Login)
            },
        )
    }
}
