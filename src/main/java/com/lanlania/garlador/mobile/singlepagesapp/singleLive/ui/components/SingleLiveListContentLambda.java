/*
 * Holds every argument of one SingleLiveContent call so that the call can be run again. The
 * constructor copies seventeen values into final fields, and invoke passes fifteen of them back
 * unchanged and in the same order, together with the Composer it is handed. The two int fields are
 * the change bitmasks of the original call, and invoke runs them through
 * RecomposeScopeImplKt.updateChangedFlags before passing them on. Nothing here reads or alters the
 * captured values, so each invoke repeats the same call.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import callbacks.Callback0;
import callbacks.Callback1;
import callbacks.Callback2;

import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles;

import kotlin.Unit;

import app.live.model.SingleLiveScreenUiModel;

public final class SingleLiveListContentLambda implements Callback2 {
   public final PaginationImpl pagination;
   public final SingleLiveScreenUiModel items;
   public final Modifier modifier;
   public final LazyListState listState;
   public final PaddingValues contentPadding;
   public final boolean reverseLayout;
   public final Arrangement.Vertical verticalArrangement;
   public final Alignment.Horizontal horizontalAlignment;
   public final FlingBehavior flingBehavior;
   public final boolean userScrollEnabled;
   public final SingleLiveStyles styles;
   public final Callback1 onItemClick;
   public final Callback1 onItemLongClick;
   public final Callback0 onRetry;
   public final Callback0 onRefresh;
   /**
    * Bitmask for the first group of SingleLiveContent parameters, and the only one of the two that
    * gets bit 0 set in invoke.
    */
   public final int changed;
   /**
    * Second bitmask, which goes to updateChangedFlags with its bits as captured and without bit 0
    * added.
    */
   public final int changed1;

   public SingleLiveListContentLambda(PaginationImpl pagination, SingleLiveScreenUiModel items, Modifier modifier, LazyListState listState, PaddingValues contentPadding, boolean reverseLayout, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior, boolean userScrollEnabled, SingleLiveStyles styles, Callback1 onItemClick, Callback1 onItemLongClick, Callback0 onRetry, Callback0 onRefresh, int changed, int changed1) {
      this.pagination = pagination;
      this.items = items;
      this.modifier = modifier;
      this.listState = listState;
      this.contentPadding = contentPadding;
      this.reverseLayout = reverseLayout;
      this.verticalArrangement = verticalArrangement;
      this.horizontalAlignment = horizontalAlignment;
      this.flingBehavior = flingBehavior;
      this.userScrollEnabled = userScrollEnabled;
      this.styles = styles;
      this.onItemClick = onItemClick;
      this.onItemLongClick = onItemLongClick;
      this.onRetry = onRetry;
      this.onRefresh = onRefresh;
      this.changed = changed;
      this.changed1 = changed1;
   }

   // Re-invokes SingleLiveContent on recomposition with the captured arguments.
   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // The first argument is cast to Composer, and the second, changedFlags, is never read.
      // changed | 1 sets the lowest bit, which Compose uses to force the call to run instead of
      // being skipped. For changed = 6, the value handed to updateChangedFlags is 7.
      SingleLiveContentKt.SingleLiveContent(this.pagination, this.items, this.modifier, this.listState, this.contentPadding, this.reverseLayout, this.verticalArrangement, this.horizontalAlignment, this.flingBehavior, this.userScrollEnabled, this.styles, this.onItemClick, this.onItemLongClick, this.onRetry, this.onRefresh, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
      // invoke must return an Object, and Unit.INSTANCE stands for no result.
      return Unit.INSTANCE;
   }
}
