/*
 * Keeps a complete argument set for FilterScreenKt2.FilterLazyList, including both snapshot lists
 * and the list scroll state, and reissues that call each time dc.p_2's invoke supplies a composer.
 * The lists and LazyListState are held by reference, so changes made to them elsewhere are visible
 * at the next replay.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.q_2;

public final class FilterListLambda implements dc.p_2 {
    public final int $$changed;
    /**
     * $items and $selectedItems are distinct arguments and are passed in that order as
     * FilterLazyList's second and third parameters.
     */
    public final SnapshotStateList $items;
    public final LazyListState $listState;
    public final androidx.compose.ui.h_2 $modifier;
    public final dc.a_2 $onClear;
    public final dc.a_2 $onSearch;
    public final dc.l_2 $onSelect;
    public final String $query;
    public final SnapshotStateList $selectedItems;

    public FilterListLambda(String query, SnapshotStateList items, SnapshotStateList selectedItems, dc.l_2 onSelect, dc.a_2 onClear, dc.a_2 onSearch, androidx.compose.ui.h_2 modifier, LazyListState listState, int changed) {
        this.$query = query;
        this.$items = items;
        this.$selectedItems = selectedItems;
        this.$onSelect = onSelect;
        this.$onClear = onClear;
        this.$onSearch = onSearch;
        this.$modifier = modifier;
        this.$listState = listState;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 of $$changed is forced on before R0_2.a; the Number argument is ignored.
        int updatedChanged = R0_2.a(this.$$changed | 1);
        androidx.compose.ui.h_2 modifier = this.$modifier;
        LazyListState listState = this.$listState;
        FilterScreenKt2.FilterLazyList(this.$query, this.$items, this.$selectedItems, this.$onSelect, this.$onClear, this.$onSearch, modifier, listState, composer, updatedChanged);
        return q_2.a;
    }
}
