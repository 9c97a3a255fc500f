/*
 * Captures every argument of FilterScreenKt.FilterList, including the header state, the kc.a_2
 * item collection, top padding, content, and the select, deselect, toggle, remove and apply
 * callbacks. It replays the call through dc.p_2's invoke once a composer is supplied.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.runtime.R0_2;

import kotlin.q_2;

public final class FilterScreenLambda implements dc.p_2 {
    public final int $$changed;
    /**
     * A second flags word; it also goes through R0_2.a, but without the bit-0 OR applied to
     * $$changed.
     */
    public final int $$changed1;
    public final dc.p_2 $content;
    public final dc.l_2 $onSelect;
    public final androidx.compose.ui.h_2 $modifier;
    public final int $topContentPadding;
    public final dc.a_2 $onClick;
    public final uistate.FilterHeaderState $state;
    public final kc.a_2 $items;
    public final dc.l_2 $onDeselect;
    public final dc.l_2 $onToggle;
    public final dc.l_2 $onRemove;
    public final dc.p_2 $onApply;

    public FilterScreenLambda(androidx.compose.ui.h_2 modifier, uistate.FilterHeaderState state, kc.a_2 items, int topContentPadding, dc.a_2 onClick, dc.p_2 content, dc.l_2 onSelect, dc.l_2 onDeselect, dc.l_2 onToggle, dc.l_2 onRemove, dc.p_2 onApply, int changed, int changed1) {
        this.$modifier = modifier;
        this.$state = state;
        this.$items = items;
        this.$topContentPadding = topContentPadding;
        this.$onClick = onClick;
        this.$content = content;
        this.$onSelect = onSelect;
        this.$onDeselect = onDeselect;
        this.$onToggle = onToggle;
        this.$onRemove = onRemove;
        this.$onApply = onApply;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Number) obj2).intValue();
        int updatedChanged = R0_2.a(this.$$changed | 1);
        // Unlike the first word, $$changed1 is not ORed with 1, so a stored 4 reaches R0_2.a as 4,
        // while a $$changed of 4 arrives as 5.
        int updatedChanged1 = R0_2.a(this.$$changed1);
        dc.l_2 onRemove = this.$onRemove;
        dc.p_2 onApply = this.$onApply;
        // Both adjusted flag words go last, after the composer, in the same order they were
        // stored.
        FilterScreenKt.FilterList(this.$modifier, this.$state, this.$items, this.$topContentPadding, this.$onClick, this.$content, this.$onSelect, this.$onDeselect, this.$onToggle, onRemove, onApply, composer, updatedChanged, updatedChanged1);
        return q_2.a;
    }
}
