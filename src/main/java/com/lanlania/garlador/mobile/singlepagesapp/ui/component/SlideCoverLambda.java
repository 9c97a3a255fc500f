/*
 * Replays one of two composable calls with the same captured modifier, title and long color. Kind
 * 0 calls DetailContentComponents.showScoreBadge, and any other kind calls
 * SlideCoverKt.BlurredSlideCover. Both receive their arguments in the same order, with bit 0 of
 * changed set.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import callbacks.Callback2;

import com.lanlania.garlador.mobile.slider_mo.component.SlideCoverKt;

import kotlin.Unit;

public final class SlideCoverLambda implements Callback2 {
   // 0: showScoreBadge, otherwise BlurredSlideCover
   public final int kind;
   public final Modifier modifier;
   public final String title;
   public final long color;
   public final int changed;

   /**
    * The caller passes kind in directly. Every field has one fixed type, so any kind value works,
    * but only 0 selects the score badge.
    */
   public SlideCoverLambda(int changed, int kind, long color, Modifier modifier, String title) {
      this.kind = kind;
      this.modifier = modifier;
      this.title = title;
      this.color = color;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch (this.kind) {
         case 0:
            DetailContentComponents.showScoreBadge(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, (Composer) composer, this.modifier, this.title);
            break;
         default:
            // changedFlags is ignored, and changed | 1 is recomputed on every call; for example,
            // changed = 0 gives 1.
            SlideCoverKt.BlurredSlideCover(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.color, (Composer) composer, this.modifier, this.title);
      }

      return Unit.INSTANCE;
   }
}
