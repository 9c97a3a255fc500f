/*
 * Replays a call to CollectionPaginatedScreen when Compose restarts that composable's scope. The
 * eleven constructor arguments are stored unchanged. invoke reads each field into a local and
 * passes them in constructor order, followed by the Composer and the adjusted flags. Compared with
 * CollectionListLambda, it also carries a retry callback and an onSelect function. It holds
 * CollectionStyles2 instead of CollectionStyles. The Integer argument is cast, but its value is
 * never used.
 */
package com.lanlania.garlador.mobile.collection_mo.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import model.CollectionUiState;

import com.lanlania.garlador.common_app.appcommon.viewmodels.NavigationDrawerType;
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class CollectionScreenLambda implements ComposeFunction2 {
    public final PaginationImpl pagination;
    public final Modifier modifier;
    public final Function1 onItemClick;
    public final CollectionUiState filterState;
    public final Callback0 onBack;
    public final Callback0 onRefresh;
    /**
     * This is the third Callback0, forwarded right after onRefresh, so onBack, onRefresh and
     * onRetry must stay in that order.
     */
    public final Callback0 onRetry;
    /**
     * Holds a CollectionStyles2 and is passed as the eighth argument of CollectionPaginatedScreen.
     */
    public final CollectionStyles2 screenState;
    public final NavigationDrawerType drawerType;
    /**
     * The second Function1, sent last among the screen's own arguments, after drawerType.
     */
    public final Function1 onSelect;
    public final int changed;

    public CollectionScreenLambda(PaginationImpl pagination, Modifier modifier, Function1 onItemClick, CollectionUiState filterState, Callback0 onBack, Callback0 onRefresh, Callback0 onRetry, CollectionStyles2 screenState, NavigationDrawerType drawerType, Function1 onSelect, int changed) {
        this.pagination = pagination;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.filterState = filterState;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.screenState = screenState;
        this.drawerType = drawerType;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Sets bit 0 so the re-run counts as forced; for example a stored changed of 8 is passed
        // to updateChangedFlags as 9.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final PaginationImpl pagination = this.pagination;
        final Modifier modifier = this.modifier;
        final Function1 onItemClick = this.onItemClick;
        final CollectionUiState filterState = this.filterState;
        final Callback0 onBack = this.onBack;
        final Callback0 onRefresh = this.onRefresh;
        final Callback0 onRetry = this.onRetry;
        final CollectionStyles2 screenState = this.screenState;
        final NavigationDrawerType drawerType = this.drawerType;
        final Function1 onSelect = this.onSelect;
        // The Composer and flags follow the ten screen arguments, so any new parameter must go
        // before them.
        CollectionScreenKt.CollectionPaginatedScreen(pagination, modifier, onItemClick, filterState, onBack, onRefresh, onRetry, screenState, drawerType, onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
