/*
 * Replays a call to CategoryGridItem with the title, subtitle, two int counts, enabled flag, grid
 * info and modifier captured at construction.
 */
package com.lanlania.garlador.mobile.category_mo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class CategoryHeaderLambda implements ComposeFunction2 {
    public final String $title;
    public final String $subtitle;
    public final int $count;
    public final int $columns;
    public final boolean $enabled;
    /**
     * The same CategoryGridInfo type the grid lambdas carry, passed as the sixth argument to
     * CategoryGridItem.
     */
    public final CategoryGridInfo $state;
    public final Modifier $modifier;
    public final int $$changed;

    public CategoryHeaderLambda(String title, String subtitle, int count, int columns, boolean enabled, CategoryGridInfo categoryGridInfo, Modifier modifier, int changed) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$count = count;
        this.$columns = columns;
        this.$enabled = enabled;
        this.$state = categoryGridInfo;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A null changed cannot be unboxed and throws.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The forced bit is added to the stored flags, so a stored 2 reaches updateChangedFlags as
        // 3.
        CategoryScreenKt.CategoryGridItem(this.$title, this.$subtitle, this.$count, this.$columns, this.$enabled, this.$state, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
