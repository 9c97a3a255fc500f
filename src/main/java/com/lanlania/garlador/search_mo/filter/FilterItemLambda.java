/*
 * Replays SearchFilterKt.showCheckableOption with the stored text, enabled flag and click callback
 * whenever dc.p_2's invoke is called with a composer.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.runtime.R0_2;

import kotlin.q_2;

public final class FilterItemLambda implements dc.p_2 {
    public final int $$changed;
    public final boolean $enabled;
    public final dc.a_2 $onClick;
    public final String $text;

    public FilterItemLambda(String text, boolean enabled, dc.a_2 onClick, int changed) {
        this.$text = text;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Number) obj2).intValue();
        // A stored 2 becomes 3 after the OR with 1 and before R0_2.a; the second invoke argument
        // is cast to Number and otherwise unused.
        int updatedChanged = R0_2.a(this.$$changed | 1);
        SearchFilterKt.showCheckableOption(this.$text, this.$enabled, this.$onClick, composer, updatedChanged);
        return q_2.a;
    }
}
