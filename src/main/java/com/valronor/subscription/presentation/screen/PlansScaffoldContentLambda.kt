package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ScaffoldKt
import app.ui.compose.AppColorScheme
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionPlan
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList

public class PlansScaffoldContentLambda(
  private val modifier: Modifier,
  private val onAction: (ScreenAction) -> Unit,
  private val listener: SubscriptionScreen,
  private val style: PlansDimens,
  private val plans: ImmutableSnapshotList<SubscriptionPlan>,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(argument0: Composer, argument1: Int) {
  // There are no parameters, so this skips only when recomposition isn't forced and the composer
  // allows skipping.
  if ((argument1 and 3 != 2 || !argument0.skipping)) {
    val backgroundModifier = SizeKt.d(1.0F, modifier)
    // The color scheme is read during composition, so a change to LocalColorScheme recomposes this
    // scaffold.
    val containerColor = ((argument0.consume(LocalColorScheme) as AppColorScheme)).overlayColor()
    // The top bar and the padded plans content are separately keyed lambdas, so their keys must
    // differ.
    ScaffoldKt.Scaffold(backgroundModifier, composableLambda(argument0, 1088661176, true,
        PlansTopBarContent(listener, onAction)), null, null, null, 0,
        containerColor, 0L, null, composableLambda(argument0, 515906381, true,
        PlansPaddedContentLambda(style, plans, onAction, listener)), argument0, 805306416, 444)

  } else {
    argument0.skipToGroupEnd()
  }
  }
}
