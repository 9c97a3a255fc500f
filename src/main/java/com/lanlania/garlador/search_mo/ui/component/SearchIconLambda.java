/*
 * Replays SearchComponents.FilterButton with a captured int index and click callback. The stored
 * changed mask gets bit 0 forced on and is adjusted inline in the call.
 */
package com.lanlania.garlador.search_mo.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SearchIconLambda implements ComposeFunction2 {
    public final int $index;
    public final Callback0 $onClick;
    public final int $$changed;

    /**
     * The constructor takes index, mask, callback, which differs from the field and call order.
     * The two int parameters are easy to swap by mistake.
     */
    public SearchIconLambda(int i, int i2, Callback0 callback0) {
        this.$index = i;
        this.$onClick = callback0;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        SearchComponents.FilterButton(this.$index, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
