/*
 * Replays one CategoryGrid call. The constructor stores seven arguments in the callee's parameter
 * order, and the typed invoke hands them back together with the composer and flags derived from
 * $$changed.
 */
package com.lanlania.garlador.mobile.category_mo;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback1;
import functions.ComposeFunction2;

import java.util.List;

import kotlin.Unit;

public final class CategoryGridLambda implements ComposeFunction2 {
    public final Modifier $modifier;
    public final List $items;
    public final CategoryGridInfo $gridInfo;
    /**
     * $isEmpty and $isLoading stay fixed for this object's life, so showing new values needs a new
     * instance.
     */
    public final boolean $isEmpty;
    public final boolean $isLoading;
    public final LazyGridState $gridState;
    public final Callback1 $onItemClick;
    public final int $$changed;

    public CategoryGridLambda(Modifier modifier, List list, CategoryGridInfo categoryGridInfo, boolean isEmpty, boolean isLoading, LazyGridState lazyGridState, Callback1 onItemClick, int changed) {
        this.$modifier = modifier;
        this.$items = list;
        this.$gridInfo = categoryGridInfo;
        this.$isEmpty = isEmpty;
        this.$isLoading = isLoading;
        this.$gridState = lazyGridState;
        this.$onItemClick = onItemClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A null or non-Integer changed fails here before any grid code runs.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Setting bit 0 marks the replay as forced. A stored 6 becomes 7 before updateChangedFlags
        // rewrites the remaining bits.
        CategoryScreenKt.CategoryGrid(this.$modifier, this.$items, this.$gridInfo, this.$isEmpty, this.$isLoading, this.$gridState, this.$onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
