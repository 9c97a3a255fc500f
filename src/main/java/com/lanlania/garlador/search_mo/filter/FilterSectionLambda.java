/*
 * Replays SearchFilterKt.showYearRangeFilter for one production-year category. It passes the
 * stored modifier, the FilterCategoryUiState.ProductionYear state, the selection flag, and the
 * click, minimum and maximum callbacks, along with a composer from dc.p_2's invoke.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.runtime.R0_2;

import kotlin.q_2;

public final class FilterSectionLambda implements dc.p_2 {
    public final int $$changed;
    public final androidx.compose.ui.h_2 $modifier;
    public final dc.a_2 $onClick;
    public final dc.l_2 $onMaxChange;
    /**
     * The minimum-change callback is a two-argument dc.p_2, while the maximum-change one is a
     * one-argument dc.l_2; each type must match showYearRangeFilter's parameters.
     */
    public final dc.p_2 $onMinChange;
    public final boolean $selected;
    public final FilterCategoryUiState.ProductionYear $state;

    public FilterSectionLambda(androidx.compose.ui.h_2 modifier, FilterCategoryUiState.ProductionYear productionYear, boolean selected, dc.a_2 onClick, dc.p_2 onMinChange, dc.l_2 onMaxChange, int changed) {
        this.$modifier = modifier;
        this.$state = productionYear;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$onMinChange = onMinChange;
        this.$onMaxChange = onMaxChange;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Number) obj2).intValue();
        // A stored 16 becomes 17 here; the second argument is unboxed and left unused.
        int updatedChanged = R0_2.a(this.$$changed | 1);
        FilterCategoryUiState.ProductionYear productionYear = this.$state;
        dc.p_2 onMinChange = this.$onMinChange;
        dc.l_2 onMaxChange = this.$onMaxChange;
        SearchFilterKt.showYearRangeFilter(this.$modifier, productionYear, this.$selected, this.$onClick, onMinChange, onMaxChange, composer, updatedChanged);
        return q_2.a;
    }
}
