/*
 * Follows the same steps as ActionButtonClickLambda: it runs onClick, then builds an
 * ActionButtonRowKt block from actionState and the two k0_2 values and passes it with scope to
 * BuildersKt.b. Only the block class differs, so a change to the click order should be made in
 * both handlers. An exception from onClick stops invoke before the block is created.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.button;

import app.download.state.ActionButtonUiState;

import androidx.compose.runtime.k0_2;

import callbacks.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ActionButtonSecondaryClickLambda implements Callback0 {
   public final Callback0 onClick;
   public final CoroutineScope scope;
   public final ActionButtonUiState actionState;
   public final k0_2 expandedState;
   public final k0_2 visibleState;

   public ActionButtonSecondaryClickLambda(Callback0 onClick, CoroutineScope scope, ActionButtonUiState actionState, k0_2 expandedState, k0_2 visibleState) {
      this.onClick = onClick;
      this.scope = scope;
      this.actionState = actionState;
      this.expandedState = expandedState;
      this.visibleState = visibleState;
   }

   // Runs the click callback, then launches the follow-up work in the given scope.
   @Override
   public final Object invoke() {
      this.onClick.invoke();
      k0_2 expanded = this.expandedState;
      k0_2 visible = this.visibleState;
      ActionButtonUiState state = this.actionState;
      // The state and the two k0_2 values go into the block in the same order as in the other
      // handler, with null as its last constructor argument.
      ActionButtonRowKt$ActionButtonRow$1$2$1$1 block = new ActionButtonRowKt$ActionButtonRow$1$2$1$1(state, expanded, visible, null);
      BuildersKt.b(this.scope, null, null, block, 3);
      return Unit.INSTANCE;
   }
}
