/*
 * Captures the arguments of one of two composable calls and replays that call in invoke, choosing
 * it by kind. The constructor that takes two Strings sets kind 1 and replays
 * BottomSheetKt.BottomSheet. The constructor that takes styles and a model sets kind 0 and replays
 * SingleLiveComponents.SingleLiveHeader. The untyped fields first, second and callback hold
 * different types for each kind, so the casts in invoke hold only because each constructor fixes
 * kind together with what it stores.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import callbacks.Callback0;
import callbacks.Callback1;
import callbacks.Callback2;

import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles;

import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.BottomSheetKt;

import kotlin.Function;
import kotlin.Unit;

import app.live.model.SingleLiveScreenUiModel;

public final class SingleLiveSwitchLambda implements Callback2 {
   // 0: SingleLiveHeader, otherwise BottomSheet
   public final int kind;
   public final Modifier modifier;
   /**
    * Holds a String for kind 1 and a SingleLiveStyles for kind 0.
    */
   public final Object first;
   /**
    * Holds a String for kind 1 and a SingleLiveScreenUiModel for kind 0.
    */
   public final Object second;
   /**
    * Holds a Callback0 for kind 1 and a Callback1 for kind 0, so it is typed as Function to let
    * one field serve both.
    */
   public final Function callback;
   public final Callback0 onConfirm;
   public final Callback0 onCancel;
   public final int changed;

   public SingleLiveSwitchLambda(Modifier modifier, String first, String second, Callback0 onConfirm, Callback0 onCancel, Callback0 callback, int changed) {
      this.kind = 1;
      this.modifier = modifier;
      this.first = first;
      this.second = second;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      this.callback = callback;
      this.changed = changed;
   }

   public SingleLiveSwitchLambda(int changed, Modifier modifier, SingleLiveStyles styles, Callback0 onConfirm, Callback0 onCancel, Callback1 callback, SingleLiveScreenUiModel model) {
      this.kind = 0;
      this.modifier = modifier;
      this.first = styles;
      this.second = model;
      this.callback = callback;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch (this.kind) {
         case 0:
            // The argument order differs from the BottomSheet call: here the flags come first and
            // the Composer second. Neither branch reads the changedFlags argument.
            SingleLiveComponents.SingleLiveHeader(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer, this.modifier, (SingleLiveStyles) this.first, this.onConfirm, this.onCancel, (Callback1) this.callback, (SingleLiveScreenUiModel) this.second);
            break;
         default:
            // Any kind other than 0 lands here. Only the String constructor sets a non-zero kind,
            // so the String and Callback0 casts match what it stored.
            BottomSheetKt.BottomSheet(this.modifier, (String) this.first, (String) this.second, this.onConfirm, this.onCancel, (Callback0) this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      }

      return Unit.INSTANCE;
   }
}
