/*
 * Stores the arguments for ProgressBarKt.ProgressBar and replays them when invoked as a
 * ComposeFunction2. The modifier, both colours, the ThunkInvoker and the W_2 value go through
 * unchanged, together with R0_2.a of changedBits with its low bit set.
 */
package app.ui.banner;

import androidx.compose.runtime.R0_2;
import androidx.compose.ui.graphics.W_2;
import androidx.compose.ui.h_2;

import app.functions.ComposeFunction2;

import kotlin.Unit;

import unnamed.ThunkInvoker;

public final class ComposeContentInvoker implements ComposeFunction2 {
      public final h_2 modifier;
      public final long contentColor;
      public final long color;
      public final ThunkInvoker state;
      public final W_2 progressColors;
      public final int changedBits;

      /**
       * The parameter named composeState is stored in progressColors.
       */
      public ComposeContentInvoker(h_2 modifier, long contentColor, long color, ThunkInvoker state, W_2 composeState, int changedBits) {
         this.modifier = modifier;
         this.contentColor = contentColor;
         this.color = color;
         this.state = state;
         this.progressColors = composeState;
         this.changedBits = changedBits;
      }

      @Override
      public final Object invoke(Object composer, Object fn) {
         androidx.compose.runtime.h_2 composer1 = (androidx.compose.runtime.h_2)composer;
         int totalSeconds = R0_2.a(this.changedBits | 1);
         ThunkInvoker state = this.state;
         W_2 composeState = this.progressColors;
         // The fn argument is ignored, and the call always returns Unit.INSTANCE.
         ProgressBarKt.ProgressBar(this.modifier, this.contentColor, this.color, state, composeState, composer1, totalSeconds);

         return Unit.INSTANCE;
      }
}
