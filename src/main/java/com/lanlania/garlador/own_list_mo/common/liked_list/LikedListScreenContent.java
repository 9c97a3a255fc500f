/*
 * Keeps the thirteen values for one LikedListScreenKt.LikedListContent call plus two flag words,
 * and reissues that call with the Composer it is invoked with. The Object-typed invoke casts and
 * unboxes its arguments and delegates to the typed invoke, which ignores its own int. All fields
 * are final, so every replay passes the same references.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list;

import app.compose.WindowSpacing;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class LikedListScreenContent implements ComposeFunction2 {
    public final LazyGridState gridState;
    public final Callback0 onRefresh;
    public final Modifier modifier;
    public final WindowSpacing likedAction;
    public final Callback0 onItemClick;
    public final Callback0 onItemLongClick;
    public final PaginationImpl pagination;
    public final Callback0 onLoadMore;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Function1 onRetry;
    public final Callback0 onScroll;
    public final Callback0 onEmptyAction;
    /**
     * OR-ing in 1 sets bit 0 before updateChangedFlags, so a stored 4 is sent as 5.
     */
    public final int changedFlags;
    /**
     * A second flag word is needed because Compose's changed-flag layout fits ten parameters to an
     * int and this call has thirteen. It goes through updateChangedFlags without the bit-0 OR.
     */
    public final int changedFlags2;

    /**
     * Six Callback0 and three Function1 arguments are matched by position only. This order must
     * match the argument list in invoke, or callbacks are swapped without any compile error.
     */
    public LikedListScreenContent(LazyGridState lazyGridState, Callback0 callback0, Modifier modifier, WindowSpacing windowSpacing, Callback0 callback02, Callback0 callback03, PaginationImpl paginationImpl, Callback0 callback04, Function1 function1, Function1 function12, Function1 function13, Callback0 callback05, Callback0 callback06, int i, int i2) {
        this.gridState = lazyGridState;
        this.onRefresh = callback0;
        this.modifier = modifier;
        this.likedAction = windowSpacing;
        this.onItemClick = callback02;
        this.onItemLongClick = callback03;
        this.pagination = paginationImpl;
        this.onLoadMore = callback04;
        this.onSelect = function1;
        this.onToggle = function12;
        this.onRetry = function13;
        this.onScroll = callback05;
        this.onEmptyAction = callback06;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        LikedListScreenKt.LikedListContent(this.gridState, this.onRefresh, this.modifier, this.likedAction, this.onItemClick, this.onItemLongClick, this.pagination, this.onLoadMore, this.onSelect, this.onToggle, this.onRetry, this.onScroll, this.onEmptyAction, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2));
        return Unit.INSTANCE;
    }
}
