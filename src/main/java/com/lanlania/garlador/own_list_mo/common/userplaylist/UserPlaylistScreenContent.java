/*
 * Bundles the eighteen arguments of UserPlaylistScreenKt.UserPlaylistDetailContent with two flag
 * words and reruns that function with them when invoked with a Composer. The Object-typed invoke
 * casts and unboxes, so a non-Composer or non-Integer argument throws ClassCastException and a
 * null Integer throws NullPointerException. The typed invoke ignores its int parameter and returns
 * Unit.INSTANCE.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist;

import app.compose.WindowSpacing;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class UserPlaylistScreenContent implements ComposeFunction2 {
    public final Modifier modifier;
    public final UserPlaylistScreenState screenState;
    public final PaginationImpl pagination;
    public final Callback0 onRename;
    public final Callback0 onDelete;
    public final Callback0 onShare;
    public final Callback0 onEdit;
    public final Callback0 onRefresh;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Callback0 onPlay;
    public final Callback0 onAddItems;
    public final Callback0 onRemoveItems;
    public final Callback0 onHeaderClick;
    public final Function1 onToggle;
    public final LazyGridState gridState;
    /**
     * Takes the AppWindowSizeClass constructor argument and is passed seventeenth, between
     * gridState and playlistAction.
     */
    public final AppWindowSizeClass userPlaylistState;
    public final WindowSpacing playlistAction;
    public final int changedFlags;
    /**
     * Covers the parameters beyond the tenth, because Compose's changed-flag layout packs ten
     * parameters to an int. It passes through updateChangedFlags without the bit-0 OR.
     */
    public final int changedFlags2;

    /**
     * Nine Callback0 and three Function1 arguments differ only by position. This parameter order,
     * the assignments and the call in invoke must stay in step, or callbacks are swapped without a
     * compile error.
     */
    public UserPlaylistScreenContent(Modifier modifier, UserPlaylistScreenState screenState, PaginationImpl paginationImpl, Callback0 callback0, Callback0 callback02, Callback0 callback03, Callback0 callback04, Callback0 callback05, Function1 function12, Function1 function13, Callback0 callback06, Callback0 callback07, Callback0 callback08, Callback0 callback09, Function1 function14, LazyGridState lazyGridState, AppWindowSizeClass appWindowSizeClass, WindowSpacing windowSpacing, int i, int i2) {
        this.modifier = modifier;
        this.screenState = screenState;
        this.pagination = paginationImpl;
        this.onRename = callback0;
        this.onDelete = callback02;
        this.onShare = callback03;
        this.onEdit = callback04;
        this.onRefresh = callback05;
        this.onItemClick = function12;
        this.onItemLongClick = function13;
        this.onPlay = callback06;
        this.onAddItems = callback07;
        this.onRemoveItems = callback08;
        this.onHeaderClick = callback09;
        this.onToggle = function14;
        this.gridState = lazyGridState;
        this.userPlaylistState = appWindowSizeClass;
        this.playlistAction = windowSpacing;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        // Setting bit 0 with changedFlags | 1 sends a stored 0 as 1 and leaves an odd value
        // unchanged.
        UserPlaylistScreenKt.UserPlaylistDetailContent(this.modifier, this.screenState, this.pagination, this.onRename, this.onDelete, this.onShare, this.onEdit, this.onRefresh, this.onItemClick, this.onItemLongClick, this.onPlay, this.onAddItems, this.onRemoveItems, this.onHeaderClick, this.onToggle, this.gridState, this.userPlaylistState, this.playlistAction, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2));
        return Unit.INSTANCE;
    }
}
