/*
 * A click callback tied to one page of tabState. On every call, invoke builds a new
 * MediaDetailTabLayoutKt block from tabState and page, passes it with scope to BuildersKt.b, and
 * returns Unit right after that call.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component;

import callbacks.Callback0;

import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class TabSelectLambda implements Callback0 {
   public final CoroutineScope scope;
   public final UpdatablePagerState tabState;
   /**
    * The page index is fixed when the callback is created, so each tab needs its own instance.
    */
   public final int page;

   public TabSelectLambda(CoroutineScope scope, UpdatablePagerState tabState, int page) {
      this.scope = scope;
      this.tabState = tabState;
      this.page = page;
   }

   // Launches the tab change in the given scope.
   @Override
   public final Object invoke() {
      MediaDetailTabLayoutKt$MediaDetailTabLayout$1$2$1$1$1$1 block = new MediaDetailTabLayoutKt$MediaDetailTabLayout$1$2$1$1$1$1(this.tabState, this.page, null);
      BuildersKt.b(this.scope, null, null, block, 3);
      return Unit.INSTANCE;
   }
}
