package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.H0_2
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionPlan
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList

public class PlansBoxContentLambda(
  private val style: PlansDimens,
  private val plans: ImmutableSnapshotList<SubscriptionPlan>,
  private val onAction: (ScreenAction) -> Unit,
  private val listener: SubscriptionScreen,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
  public override fun invoke(
    argument0: BoxWithConstraintsScope,
    argument1: Composer,
    argument2: Int,
  ) {
    val scope = argument0
    var dirty = argument2
    if (argument2 and 6 == 0) {
      dirty = dirty or (if (argument1.changed(scope)) 4 else 2)
    }
  if ((dirty and 0x13 xor 0x12 != 0 || !argument1.skipping)) {
    // Example: 600 wide with 16 padding on each side gives 568, which is clamped to 480 below; 360
    // wide gives 328.
    val cardWidth = scope.maxWidth.value - style.contentPadding * 2
    // Cards are limited to a width of 480.
    val maxWidth = if (cardWidth.compareTo(480.0F) >= 0) 480.0F else cardWidth
    val modifier = SizeKt.c(1.0F, SizeKt.u(maxWidth,
        with(scope) { Modifier.align(Alignment.Center) }))
    // The start and end group calls must stay paired under this key.
    argument1.startReplaceableGroup(657699750)
    // changed compares by equality, but listener uses changedInstance, so only a different
    // listener instance rebuilds the list content.
    val invalid = argument1.changed(style)
    val changedAny: Boolean = ((invalid or argument1.changed(plans)) or
        argument1.changed(onAction)) or argument1.changedInstance(listener)
    var value = argument1.rememberedValue()
    // The builder is rebuilt on the first pass or when any captured input changes; otherwise the
    // same one is reused, which lets LazyColumn skip.
    if ((changedAny || value == Composer.Empty)) {
      value = H0_2(plans, listener, style, onAction, 1)
      argument1.updateRememberedValue(value)
    }

    argument1.endReplaceableGroup()
    @Suppress("UNCHECKED_CAST")
    LazyDslKt.LazyColumn(modifier, null, null, false, null, null, null, false, null,
        value as (LazyListScope) -> Unit, argument1, 0, 510)
  } else {
    argument1.skipToGroupEnd()
  }
  }
}
