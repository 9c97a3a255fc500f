/*
 * Holds the arguments of one CategoryItems call so it can be replayed with whatever composer the
 * caller supplies. The untyped invoke unboxes its arguments and calls the typed one. The typed one
 * forwards the six stored values in their captured order, along with rebuilt flags.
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

public final class CategoryContentLambda implements ComposeFunction2 {
    public final Modifier $modifier;
    public final LazyGridState $gridState;
    public final Callback1 $onItemClick;
    public final List $items;
    public final CategoryGridInfo $gridInfo;
    public final boolean $enabled;
    /**
     * Flags from the first call. Every replay derives its flags from this value alone.
     */
    public final int $$changed;

    public CategoryContentLambda(Modifier modifier, LazyGridState lazyGridState, Callback1 onItemClick, List list, CategoryGridInfo categoryGridInfo, boolean enabled, int changed) {
        this.$modifier = modifier;
        this.$gridState = lazyGridState;
        this.$onItemClick = onItemClick;
        this.$items = list;
        this.$gridInfo = categoryGridInfo;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Unboxing a null changed throws, as does a non-Composer first argument.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The added low bit forces CategoryItems to run even if its inputs look unchanged. For
        // example, 0 becomes 1 before updateChangedFlags.
        CategoryScreenKt.CategoryItems(this.$modifier, this.$gridState, this.$onItemClick, this.$items, this.$gridInfo, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
