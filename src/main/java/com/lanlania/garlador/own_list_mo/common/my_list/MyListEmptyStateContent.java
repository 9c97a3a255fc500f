/*
 * Holds the arguments of one MyListScreenKt.ScrollToActionsEffect call and repeats that call with
 * the same showEmpty flag and grid state whenever it is invoked with a Composer.
 */
package com.lanlania.garlador.own_list_mo.common.my_list;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class MyListEmptyStateContent implements ComposeFunction2 {
    public final boolean showEmpty;
    public final LazyGridState gridState;
    public final int changedFlags;

    public MyListEmptyStateContent(boolean z, LazyGridState lazyGridState, int i) {
        this.showEmpty = z;
        this.gridState = lazyGridState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        // The incoming int is ignored. The stored changedFlags, with bit 0 set (2 becomes 3), goes
        // through updateChangedFlags instead.
        MyListScreenKt.ScrollToActionsEffect(this.showEmpty, this.gridState, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
