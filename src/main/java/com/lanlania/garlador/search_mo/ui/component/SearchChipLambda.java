/*
 * Replays a SearchComponents.SearchActions call with arguments captured at construction: an int
 * title, a modifier, a selected flag, a click callback, an enabled flag, a long-click callback and
 * two masks.
 */
package com.lanlania.garlador.search_mo.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SearchChipLambda implements ComposeFunction2 {
    public final int $title;
    public final Modifier $this_with;
    public final boolean $selected;
    public final Callback0 $onClick;
    public final boolean $enabled;
    public final Callback0 $onLongClick;
    public final int $$changed;
    public final int $$default;

    /**
     * The title is an int, not text. The two masks come last, the changed mask before the default
     * mask.
     */
    public SearchChipLambda(int i, Modifier modifier, boolean z, Callback0 callback0, boolean z2, Callback0 callback02, int i2, int i3) {
        this.$title = i;
        this.$this_with = modifier;
        this.$selected = z;
        this.$onClick = callback0;
        this.$enabled = z2;
        this.$onLongClick = callback02;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only $$changed is adjusted. $$default is passed to SearchActions untouched, as the last
        // argument after the Composer and the adjusted mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SearchComponents.SearchActions(this.$title, this.$this_with, this.$selected, this.$onClick, this.$enabled, this.$onLongClick, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
