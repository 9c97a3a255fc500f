/*
 * Wraps the dialog footer from SubscriptionDialogContent in an ActionBar whose close callback
 * sends ScreenAction.Back. The same state and onAction are passed through unchanged.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.lambdas.ActionBar
import app.subscription.SubscriptionScreen

fun SubscriptionScreenContent(
    state: SubscriptionScreen,
    onAction: (ScreenAction) -> Unit,
): @Composable () -> Unit = {
    ActionBar(
        modifier = Modifier,
        close = {
            onAction.invoke(ScreenAction.Back)
        },
        content = SubscriptionDialogContent(state = state, onAction = onAction),
    )
}
