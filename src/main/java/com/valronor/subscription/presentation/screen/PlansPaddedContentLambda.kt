/*
 * Fills the screen inside the scaffold's padding with a BoxWithConstraints. It hands that box's
 * scope to PlansBoxContent, which reads the measured maximum width to size the plan cards.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionPlan
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList

/**
 * The padding values are the ones the enclosing Scaffold content slot passes in.
 */
@Composable
fun PlansPaddedContent(
  it: PaddingValues,
  style: PlansDimens,
  plans: ImmutableSnapshotList<SubscriptionPlan>,
  onAction: (ScreenAction) -> Unit,
  listener: SubscriptionScreen,
) {
    // Padding is applied after fillMaxSize, so the box's constraints already exclude the padded
    // area.
    BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(it)) {
        PlansBoxContent(this, style, plans, onAction, listener)
    }
}
