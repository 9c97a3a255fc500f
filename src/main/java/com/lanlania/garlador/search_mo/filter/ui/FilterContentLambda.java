/*
 * Replays one of two composables with arguments captured at construction, chosen by the variant
 * that each constructor fixes. The constructor taking Callback0s and a ComposableFunction3 sets
 * variant 0, and invoke then calls FilterSection. The constructor taking Strings and an Integer
 * sets variant 1, and invoke then calls FilterPanel. The untyped slots $first, $second and $third
 * hold different types in each variant and are cast back in invoke, so a slot's meaning depends on
 * which constructor filled it.
 */
package com.lanlania.garlador.search_mo.filter.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposableFunction3;
import functions.ComposeFunction2;

import app.profile.widgets.FilterPanelKt;

import kotlin.Unit;

public final class FilterContentLambda implements ComposeFunction2 {
    // 0: filter section, 1: filter panel
    public final int variant;
    public final Modifier $modifier;
    public final Object $first;
    public final Object $second;
    public final Object $third;
    public final boolean $selected;
    public final Callback0 $onPrimaryClick;
    public final Callback0 $onSecondaryClick;
    public final int $$changed;

    public FilterContentLambda(Modifier modifier, String str, String str2, Integer num, boolean z, Callback0 callback0, Callback0 callback02, int i) {
        this.variant = 1;
        this.$modifier = modifier;
        this.$first = str;
        this.$second = str2;
        this.$third = num;
        this.$selected = z;
        this.$onPrimaryClick = callback0;
        this.$onSecondaryClick = callback02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 takes the FilterPanel branch. The constructors only ever set 0
        // or 1, so the default case is the variant-1 path.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The argument order differs from the field order: FilterSection takes the primary
                // click and the selected flag first. The three slots are read back as a Callback0,
                // a ComposableFunction3 and a ComposableLambdaImpl, which relies on the variant-0
                // constructor having stored those types.
                FilterSectionKt.FilterSection(this.$onPrimaryClick, this.$selected, this.$onSecondaryClick, (Callback0) this.$first, this.$modifier, (ComposableFunction3) this.$second, (ComposableLambdaImpl) this.$third, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Here the slots are read back as two Strings and an Integer, matching the
                // variant-1 constructor. The Integer is boxed, so a null passed to the constructor
                // reaches FilterPanel unchanged.
                FilterPanelKt.FilterPanel(this.$modifier, (String) this.$first, (String) this.$second, (Integer) this.$third, this.$selected, this.$onPrimaryClick, this.$onSecondaryClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor stores its third callback in $first, and FilterSection receives it as its
     * fourth argument.
     */
    public FilterContentLambda(Callback0 callback0, boolean z, Callback0 callback02, Callback0 callback03, Modifier modifier, ComposableFunction3 composableFunction3, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.variant = 0;
        this.$onPrimaryClick = callback0;
        this.$selected = z;
        this.$onSecondaryClick = callback02;
        this.$first = callback03;
        this.$modifier = modifier;
        this.$second = composableFunction3;
        this.$third = composableLambdaImpl;
        this.$$changed = i;
    }
}
