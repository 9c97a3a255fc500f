package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.subscription.SubscriptionScreen
import app.subscription.SubscriptionPlan
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import ui.ProfileBottomSheetHandlerHost

public fun PlansScreen(
  modifier: Modifier,
  listener: SubscriptionScreen,
  plans: ImmutableSnapshotList<SubscriptionPlan>,
  style: PlansDimens,
  onAction: (ScreenAction) -> Unit,
  composer: Composer,
  changed: Int,
) {
  var dirty: Int
  var currentModifier: Modifier = modifier
  var currentStyle: PlansDimens = style
  val restartComposer: Composer = composer.startRestartGroup(-380042243)
  // Modifier (6) and style (0xc00) are marked static, so only listener, plans and onAction are
  // compared.
  dirty = changed or 6

  if ((changed and 0x30 == 0)) {
    // listener is compared by identity: an equal but new instance still counts as changed.
    dirty = dirty or (if ((restartComposer.changedInstance(listener))) 32 else 16)
  }

  if ((changed and 0x180 == 0)) {
    dirty = dirty or (if ((restartComposer.changed(plans))) 256 else 128)
  }

  dirty = dirty or 0xc00

  if ((changed and 0x6000 == 0)) {
    dirty = dirty or (if ((restartComposer.changedInstance(onAction))) 16384 else 8192)
  }

  // 9362 means every parameter was reported unchanged. Any other state, or a forced pass, runs the
  // body.
  if ((dirty and 0x2493 xor 9362 != 0 || !restartComposer.skipping)) {
    // The body uses the plain Modifier and a remembered PlansDimens rather than the passed values,
    // and the restart lambda carries these forward.
    currentModifier = Modifier

    restartComposer.startReplaceableGroup(-692528694)
    var remembered = restartComposer.rememberedValue()
    // This instance is created once for this position and kept across recompositions.
    if (remembered == Composer.Empty) {
      remembered = PlansDimens()
      restartComposer.updateRememberedValue(remembered)
    }

    currentStyle = remembered as PlansDimens
    restartComposer.endReplaceableGroup()
    ProfileBottomSheetHandlerHost(composableLambda(restartComposer, -1641796868, true,
        PlansScaffoldContentLambda(currentModifier, onAction, listener, currentStyle,
        plans)), restartComposer, 6)
  } else {
    restartComposer.skipToGroupEnd()
  }

  // This is null when no restart is needed; otherwise it re-invokes PlansScreen with the same
  // arguments and the original changed flags.
  restartComposer.endRestartGroup()?.updateScope(
      PlansScreenRestartLambda(currentModifier, listener, plans, currentStyle, onAction, changed))
}
