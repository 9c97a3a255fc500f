/*
 * Replays a label composable with a captured modifier, label and selected flag. Kind 0 calls
 * PagerComponentsKt.StyledText, and any other kind calls ToggleButtonKt.ToggleButton, both with
 * the same arguments. The constructor's parameter order picks the kind, since both constructors
 * take the same four types.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import callbacks.Callback2;

import kotlin.Unit;

import togglebutton.ToggleButtonKt;

public final class ToggleLambda implements Callback2 {
   // 0: StyledText, otherwise ToggleButton
   public final int kind;
   public final Modifier modifier;
   public final String label;
   public final boolean selected;
   public final int changed;

   /**
    * Putting the label before selected gives kind 0.
    */
   public ToggleLambda(Modifier modifier, String label, boolean selected, int changed) {
      this.kind = 0;
      this.modifier = modifier;
      this.label = label;
      this.selected = selected;
      this.changed = changed;
   }

   /**
    * Putting selected before the label gives kind 1. The argument order is the only thing that
    * separates these overloads, so swapping it changes which composable is drawn.
    */
   public ToggleLambda(Modifier modifier, boolean selected, String label, int changed) {
      this.kind = 1;
      this.modifier = modifier;
      this.selected = selected;
      this.label = label;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch (this.kind) {
         case 0:
            PagerComponentsKt.StyledText(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer, this.modifier, this.label, this.selected);
            break;
         default:
            // changedFlags is not read. The call gets changed | 1, so for example 2 becomes 3 and
            // the replay is marked as forced.
            ToggleButtonKt.ToggleButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer, this.modifier, this.label, this.selected);
      }

      return Unit.INSTANCE;
   }
}
