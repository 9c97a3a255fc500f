/*
 * Stores everything a FilterScreenKt.FilterCategory call needs for one filter category, so the
 * call can be repeated through dc.p_2's invoke. Each invocation forwards the fields in constructor
 * order, adding only the composer and the adjusted flags.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.runtime.R0_2;

import kotlin.q_2;

public final class FilterBarLambda implements dc.p_2 {
    public final int $$changed;
    public final dc.p_2 $iconAnimatable;
    public final boolean $isSelected;
    public final FilterCategoryUiState $item;
    public final dc.l_2 $onFilterApplied;
    public final dc.l_2 $remove;
    /**
     * An int passed as FilterCategory's first argument, separate from the boolean $isSelected.
     */
    public final int $selected;
    public final dc.a_2 $selectedPanel;
    public final dc.l_2 $selectedYearRange;

    public FilterBarLambda(int selected, FilterCategoryUiState item, boolean isSelected, dc.a_2 selectedPanel, dc.l_2 selectedYearRange, dc.l_2 remove, dc.p_2 iconAnimatable, dc.l_2 onFilterApplied, int changed) {
        this.$selected = selected;
        this.$item = item;
        this.$isSelected = isSelected;
        this.$selectedPanel = selectedPanel;
        this.$selectedYearRange = selectedYearRange;
        this.$remove = remove;
        this.$iconAnimatable = iconAnimatable;
        this.$onFilterApplied = onFilterApplied;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Number) obj2).intValue();
        // The composer comes from the first argument, and the Number second argument is read but
        // unused. ORing 1 into $$changed means a stored 0 reaches R0_2.a as 1.
        int updatedChanged = R0_2.a(this.$$changed | 1);
        FilterScreenKt.FilterCategory(this.$selected, this.$item, this.$isSelected, this.$selectedPanel, this.$selectedYearRange, this.$remove, this.$iconAnimatable, this.$onFilterApplied, composer, updatedChanged);
        return q_2.a;
    }
}
