/*
 * Replays one of two text composables with a captured modifier, text and long color. Kind 0 calls
 * DetailContentComponents.showIconLabel, and any other kind calls ProfileWidgets.TitleText. Kind
 * is not a parameter: the constructor that gets called chooses it, and the two constructors differ
 * only in parameter order.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import callbacks.Callback2;

import kotlin.Unit;

import app.profile.widgets.ProfileWidgets;

public final class TextWithColorLambda implements Callback2 {
   // 0: showIconLabel, otherwise TitleText
   public final int kind;
   public final Modifier modifier;
   public final String text;
   public final long color;
   public final int changed;

   /**
    * Putting the modifier first selects kind 0.
    */
   public TextWithColorLambda(Modifier modifier, String text, long color, int changed) {
      this.kind = 0;
      this.modifier = modifier;
      this.text = text;
      this.color = color;
      this.changed = changed;
   }

   /**
    * Putting the text first selects kind 1, so swapping the argument order at a call site changes
    * which composable is drawn.
    */
   public TextWithColorLambda(String text, long color, Modifier modifier, int changed) {
      this.kind = 1;
      this.text = text;
      this.color = color;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch (this.kind) {
         case 0:
            DetailContentComponents.showIconLabel(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, (Composer) composer, this.modifier, this.text);
            break;
         default:
            // changedFlags is not read, and both branches pass changed with bit 0 set; for
            // example, changed = 4 arrives at updateChangedFlags as 5.
            ProfileWidgets.TitleText(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, (Composer) composer, this.modifier, this.text);
      }

      return Unit.INSTANCE;
   }
}
