/*
 * Captures the seventeen arguments of a MyListScreenKt.MyListScreenContent call and two flag
 * words, and makes that call again each time it is invoked with a Composer. The untyped invoke
 * casts its first argument to Composer, unboxes its second and defers to the typed invoke. The
 * typed invoke passes the stored flags rather than its own int. All fields are final, so each
 * replay uses the same values.
 */
package com.lanlania.garlador.own_list_mo.common.my_list;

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

public final class MyListScreenContent implements ComposeFunction2 {
    public final LazyGridState gridState;
    public final Callback0 onRefresh;
    public final Modifier modifier;
    public final WindowSpacing myListAction;
    public final PaginationImpl pagination;
    public final Callback0 onOpenPlaylist;
    public final Callback0 onItemClick;
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final Callback0 onEdit;
    public final Callback0 onDelete;
    public final Callback0 onShare;
    public final Callback0 onRemove;
    public final Callback0 onMove;
    public final Function1 onToggle;
    public final Callback0 onAddToPlaylist;
    public final Callback0 onScroll;
    public final int changedFlags;
    /**
     * Second flag word for the parameters past the tenth, since Compose's changed-flag layout
     * holds ten parameters per int. Unlike the first word, it gets no bit-0 OR.
     */
    public final int changedFlags2;

    /**
     * Ten Callback0 and three Function1 parameters are told apart only by position. The
     * assignments below and the argument list in invoke must keep the same order, because a swap
     * still compiles.
     */
    public MyListScreenContent(LazyGridState lazyGridState, Callback0 callback0, Modifier modifier, WindowSpacing windowSpacing, PaginationImpl paginationImpl, Callback0 callback02, Callback0 callback03, Function1 function1, Function1 function12, Callback0 callback04, Callback0 callback05, Callback0 callback06, Callback0 callback07, Callback0 callback08, Function1 function13, Callback0 callback09, Callback0 callback010, int i, int i2) {
        this.gridState = lazyGridState;
        this.onRefresh = callback0;
        this.modifier = modifier;
        this.myListAction = windowSpacing;
        this.pagination = paginationImpl;
        this.onOpenPlaylist = callback02;
        this.onItemClick = callback03;
        this.onSelect = function1;
        this.onLongPress = function12;
        this.onEdit = callback04;
        this.onDelete = callback05;
        this.onShare = callback06;
        this.onRemove = callback07;
        this.onMove = callback08;
        this.onToggle = function13;
        this.onAddToPlaylist = callback09;
        this.onScroll = callback010;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        // changedFlags | 1 turns a stored 8 into 9 before updateChangedFlags. Both words are
        // recomputed on every call rather than kept.
        MyListScreenKt.MyListScreenContent(this.gridState, this.onRefresh, this.modifier, this.myListAction, this.pagination, this.onOpenPlaylist, this.onItemClick, this.onSelect, this.onLongPress, this.onEdit, this.onDelete, this.onShare, this.onRemove, this.onMove, this.onToggle, this.onAddToPlaylist, this.onScroll, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2));
        return Unit.INSTANCE;
    }
}
