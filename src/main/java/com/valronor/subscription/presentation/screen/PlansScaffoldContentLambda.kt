/*
 * Wraps the plans page in a Material 3 Scaffold and passes the scaffold's content padding on to
 * PlansPaddedContent, so the list sits clear of the top bar.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionPlan
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList

/**
 * The caller's modifier comes first and is then extended with fillMaxSize.
 */
@Composable
fun PlansScaffoldContent(
  modifier: Modifier,
  onAction: (ScreenAction) -> Unit,
  listener: SubscriptionScreen,
  style: PlansDimens,
  plans: ImmutableSnapshotList<SubscriptionPlan>,
) {
    // The top bar and the padded plans content are the scaffold's two slots.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { PlansTopBarContent(listener, onAction) },
    ) { padding ->
        PlansPaddedContent(padding, style, plans, onAction, listener)
    }
}
