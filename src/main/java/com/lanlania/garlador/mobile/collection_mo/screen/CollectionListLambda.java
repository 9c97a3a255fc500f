/*
 * Replays a call to CollectionPagedScaffold when Compose restarts its scope. The constructor
 * captures the pager, the modifier, the item-click function and the CollectionUiState. It also
 * captures the back and refresh callbacks, the CollectionStyles and the drawer type. invoke reads
 * each field into a local and passes them in the same order, followed by the Composer it was
 * given. The Integer argument is cast but its value is never used.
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

public final class CollectionListLambda implements ComposeFunction2 {
    public final PaginationImpl pagination;
    public final Modifier modifier;
    public final Function1 onItemClick;
    /**
     * The CollectionUiState is forwarded in fourth position, right after onItemClick.
     */
    public final CollectionUiState filterState;
    public final Callback0 onBack;
    public final Callback0 onRefresh;
    /**
     * Despite its name, this field holds CollectionStyles rather than UI state, and it goes to the
     * scaffold's seventh parameter.
     */
    public final CollectionStyles uiState;
    public final NavigationDrawerType drawerType;
    /**
     * Holds the changed bitmask from the original call; invoke never forwards it raw, only
     * updateChangedFlags(changed | 1).
     */
    public final int changed;

    public CollectionListLambda(PaginationImpl pagination, Modifier modifier, Function1 onItemClick, CollectionUiState filterState, Callback0 onBack, Callback0 onRefresh, CollectionStyles uiState, NavigationDrawerType drawerType, int changed) {
        this.pagination = pagination;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.filterState = filterState;
        this.onBack = onBack;
        this.onRefresh = onRefresh;
        this.uiState = uiState;
        this.drawerType = drawerType;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // OR-ing 1 sets the low bit that forces the restarted call to run; for example a stored 4
        // becomes 5 before updateChangedFlags adjusts the per-parameter bits.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final PaginationImpl pagination = this.pagination;
        final Modifier modifier = this.modifier;
        final Function1 onItemClick = this.onItemClick;
        final CollectionUiState filterState = this.filterState;
        final Callback0 onBack = this.onBack;
        final Callback0 onRefresh = this.onRefresh;
        final CollectionStyles uiState = this.uiState;
        final NavigationDrawerType drawerType = this.drawerType;
        // Argument order must match CollectionPagedScaffold exactly, because the Composer and the
        // flags always come last.
        CollectionComposablesKt.CollectionPagedScaffold(pagination, modifier, onItemClick, filterState, onBack, onRefresh, uiState, drawerType, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
