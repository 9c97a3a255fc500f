/*
 * Captures the arguments of SearchFilterKt.showYearPickers, among them the bounds, current year,
 * selected index and the change and reset callbacks, so the call can be replayed through dc.p_2's
 * invoke with a fresh composer.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.runtime.R0_2;

import kotlin.q_2;

public final class FilterIndexLambda implements dc.p_2 {
    public final int $$changed;
    public final int $currentYear;
    public final dc.l_2 $onChange;
    public final dc.l_2 $onReset;
    public final int $selectedIndex;
    public final int $selectedMax;
    public final int $startYear;

    public FilterIndexLambda(int selectedMax, int startYear, int currentYear, int selectedIndex, dc.l_2 onChange, dc.l_2 onReset, int changed) {
        this.$selectedMax = selectedMax;
        this.$startYear = startYear;
        this.$currentYear = currentYear;
        this.$selectedIndex = selectedIndex;
        this.$onChange = onChange;
        this.$onReset = onReset;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Number) obj2).intValue();
        // Only bit 0 is forced on, so for a stored 6 the value handed to R0_2.a is 7; the Number
        // second argument is unboxed and dropped.
        int updatedChanged = R0_2.a(this.$$changed | 1);
        SearchFilterKt.showYearPickers(this.$selectedMax, this.$startYear, this.$currentYear, this.$selectedIndex, this.$onChange, this.$onReset, composer, updatedChanged);
        return q_2.a;
    }
}
