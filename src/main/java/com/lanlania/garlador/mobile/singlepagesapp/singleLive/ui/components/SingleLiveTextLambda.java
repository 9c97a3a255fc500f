/*
 * Replays one of two composable calls with a captured flag and payload. Kind 0 calls
 * SingleLiveComponentsKt2.LoadingOrTitle with the payload cast to a String, and any other kind
 * calls SearchFilterKt.showYesNoToggle with the payload cast to a Callback0.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import callbacks.Callback0;
import callbacks.Callback2;

import com.lanlania.garlador.search_mo.filter.SearchFilterKt;

import kotlin.Unit;

public final class SingleLiveTextLambda implements Callback2 {
   // 0: LoadingOrTitle, otherwise showYesNoToggle
   public final int kind;
   public final boolean enabled;
   public final Object payload;
   public final int changed;

   /**
    * Kind is supplied by the caller here, so the caller must pair kind 0 with a String payload and
    * any other kind with a Callback0. Otherwise the cast in invoke throws ClassCastException.
    */
   public SingleLiveTextLambda(boolean enabled, Object payload, int changed, int kind) {
      this.kind = kind;
      this.enabled = enabled;
      this.payload = payload;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch (this.kind) {
         case 0:
            SingleLiveComponentsKt2.LoadingOrTitle(this.enabled, (String) this.payload, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            break;
         default:
            SearchFilterKt.showYesNoToggle(this.enabled, (Callback0) this.payload, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      }

      return Unit.INSTANCE;
   }
}
