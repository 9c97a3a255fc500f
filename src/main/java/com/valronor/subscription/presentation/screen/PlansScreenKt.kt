package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionPlan
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import com.lanlania.garlador.common_app.compose.utils.Rtl

/**
 * The plans page: a scaffold with the top bar and the plans list. The style is remembered, so one
 * PlansDimens is kept across recompositions.
 */
@Composable
fun PlansScreen(
  modifier: Modifier = Modifier,
  data: SubscriptionScreen,
  plans: ImmutableSnapshotList<SubscriptionPlan>,
  style: PlansDimens = remember { PlansDimens() },
  onAction: (ScreenAction) -> Unit,
) {
  Rtl {
    PlansScaffoldContent(modifier, onAction, data, style, plans)
  }
}
