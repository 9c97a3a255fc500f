/*
 * Builds the plans page's top bar on SubscriptionHeader, turning each click into a ScreenAction
 * for the caller's onAction. The trailing button is chosen from listener.isLoggedIn.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.subscription.SubscriptionScreen
import com.valronor.subscription.R
import com.valronor.subscription.ui_components.SubscriptionHeader

/**
 * The plans page's top bar: back, then the subscription status for a logged-in user or the login
 * action otherwise.
 */
@Composable
fun PlansTopBarContent(listener: SubscriptionScreen, onAction: (ScreenAction) -> Unit) {
    SubscriptionHeader(onBack = { onAction(ScreenAction.Back) }) {
        // Only one of the two buttons is composed. The choice is made each time this composes, so
        // the button shown follows the login flag as of the last composition.
        if (listener.isLoggedIn) {
            TextButton(onClick = { onAction(ScreenAction.DisplaySubscriptionStatus) }) {
                Text(text = stringResource(R.string.subscription_status))
            }
        } else {
            TextButton(onClick = { onAction(ScreenAction.Login) }) {
                Text(text = stringResource(R.string.login))
            }
        }
    }
}
