/*
 * A no-argument callback over one MutableState whose meaning depends on kind. It either calls a
 * Callback0 stored in the state, writes FALSE into it, or compares the int from a PagerState's m()
 * with zero.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import callbacks.Callback0;

import kotlin.Unit;

public final class PagerStateLambda implements Callback0 {
   // 0: evaluates the held callback, 1: resets the flag, otherwise checks the pager state
   public final int kind;
   public final MutableState state;

   public PagerStateLambda(MutableState state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Kind 0 expects the state to hold a Callback0 whose result is a Boolean, or the cast
            // fails.
            return (Boolean) ((Callback0) this.state.getValue()).invoke();
         case 1:
            // The state must accept a Boolean, and the callback returns Unit rather than a value.
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
         default:
            // The result is true only when m() returns more than 0; for example, 3 gives true and
            // 0 gives false.
            return ((PagerState) this.state.getValue()).m() > 0;
      }
   }
}
