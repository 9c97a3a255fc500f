/*
 * Keeps the seventeen arguments of WatchHistoryScreenKt.WatchHistoryContent and two flag words,
 * and calls that function again with them each time it is invoked with a Composer. The untyped
 * invoke casts and unboxes its two arguments and forwards them to the typed invoke. The typed
 * invoke sends the stored flags rather than its own int and returns Unit.INSTANCE.
 */
package com.lanlania.garlador.own_list_mo.common.watched;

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
import kotlin.reflect.m_2;

public final class WatchedScreenContent implements ComposeFunction2 {
    public final Callback0 onBack;
    public final Modifier modifier;
    public final WindowSpacing watchedAction;
    public final LazyGridState gridState;
    public final PaginationImpl pagination;
    public final Callback0 onRefresh;
    public final Callback0 onClear;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    /**
     * Forwarded as the tenth argument, between onItemLongClick and onFilter.
     */
    public final m_2 sortState;
    public final Callback0 onFilter;
    public final Callback0 onSort;
    public final Callback0 onSelectAll;
    public final Callback0 onDeleteSelected;
    public final Function1 onToggle;
    public final Callback0 onPlay;
    public final Callback0 onOpen;
    public final int changedFlags;
    /**
     * A second flag word is needed because Compose's changed-flag layout holds ten parameters per
     * int and this call has seventeen. It skips the bit-0 OR given to changedFlags.
     */
    public final int changedFlags2;

    /**
     * Nine Callback0 and three Function1 arguments are matched only by position. This order, the
     * assignments and the call in invoke must agree, or a callback lands in another slot without a
     * compile error.
     */
    public WatchedScreenContent(Callback0 callback0, Modifier modifier, WindowSpacing windowSpacing, LazyGridState lazyGridState, PaginationImpl paginationImpl, Callback0 callback02, Callback0 callback03, Function1 function1, Function1 function12, m_2 kProperty, Callback0 callback04, Callback0 callback05, Callback0 callback06, Callback0 callback07, Function1 function13, Callback0 callback08, Callback0 callback09, int i, int i2) {
        this.onBack = callback0;
        this.modifier = modifier;
        this.watchedAction = windowSpacing;
        this.gridState = lazyGridState;
        this.pagination = paginationImpl;
        this.onRefresh = callback02;
        this.onClear = callback03;
        this.onItemClick = function1;
        this.onItemLongClick = function12;
        this.sortState = kProperty;
        this.onFilter = callback04;
        this.onSort = callback05;
        this.onSelectAll = callback06;
        this.onDeleteSelected = callback07;
        this.onToggle = function13;
        this.onPlay = callback08;
        this.onOpen = callback09;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        // changedFlags | 1 turns a stored 2 into 3 before updateChangedFlags.
        WatchHistoryScreenKt.WatchHistoryContent(this.onBack, this.modifier, this.watchedAction, this.gridState, this.pagination, this.onRefresh, this.onClear, this.onItemClick, this.onItemLongClick, this.sortState, this.onFilter, this.onSort, this.onSelectAll, this.onDeleteSelected, this.onToggle, this.onPlay, this.onOpen, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2));
        return Unit.INSTANCE;
    }
}
