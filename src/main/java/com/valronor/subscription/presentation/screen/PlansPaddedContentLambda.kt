package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionPlan
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList

public class PlansPaddedContentLambda(
  private val style: PlansDimens,
  private val plans: ImmutableSnapshotList<SubscriptionPlan>,
  private val onAction: (ScreenAction) -> Unit,
  private val listener: SubscriptionScreen,
) : Function3<PaddingValues, Composer, Int, Unit> {
  public override fun invoke(
    argument0: PaddingValues,
    argument1: Composer,
    argument2: Int,
  ) {
    // These are the padding values passed in by the enclosing Scaffold content slot.
    val it = argument0
    var dirty = argument2
    if (argument2 and 6 == 0) {
      dirty = dirty or (if (argument1.changed(it)) 4 else 2)
    }
  // Skips only when the padding is reported unchanged and nothing forces recomposition.
  if ((dirty and 0x13 xor 0x12 != 0 || !argument1.skipping)) {
    val modifier = PaddingKt.f(SizeKt.d(1.0F, Modifier), it)
    // A new PlansBoxContentLambda is built each pass. composableLambda keeps one instance per key
    // and swaps its body, so this key must stay unique here.
    BoxWithConstraintsKt.a(modifier, null, false, composableLambda(argument1, -1101271389, true,
        PlansBoxContentLambda(style, plans, onAction, listener)), argument1, 3072, 6)
  } else {
    argument1.skipToGroupEnd()
  }
  }
}
