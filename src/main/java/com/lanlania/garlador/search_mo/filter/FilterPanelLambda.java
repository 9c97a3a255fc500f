/*
 * Captures a FilterScreenKt2.FilterSection call, with its expanded flag, title, dismiss callback,
 * modifier, content and dc.q_2 item-click callback, and repeats it when dc.p_2's invoke is called
 * with a composer.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.runtime.R0_2;

import kotlin.q_2;

public final class FilterPanelLambda implements dc.p_2 {
    public final int $$changed;
    /**
     * Forwarded to FilterSection untouched as its last argument, unlike $$changed, which gets bit
     * 0 set first.
     */
    public final int $$changed1;
    public final dc.p_2 $content;
    public final boolean $isExpanded;
    public final androidx.compose.ui.h_2 $modifier;
    public final dc.a_2 $onDismiss;
    public final dc.q_2 $onItemClick;
    public final String $title;

    public FilterPanelLambda(boolean isExpanded, String title, dc.a_2 onDismiss, androidx.compose.ui.h_2 modifier, dc.p_2 content, dc.q_2 onItemClick, int changed, int changed1) {
        this.$isExpanded = isExpanded;
        this.$title = title;
        this.$onDismiss = onDismiss;
        this.$modifier = modifier;
        this.$content = content;
        this.$onItemClick = onItemClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Number) obj2).intValue();
        // For example, a stored $$changed of 8 reaches R0_2.a as 9; the Number argument is unboxed
        // and thrown away.
        int updatedChanged = R0_2.a(this.$$changed | 1);
        boolean isExpanded = this.$isExpanded;
        String title = this.$title;
        dc.a_2 onDismiss = this.$onDismiss;
        androidx.compose.ui.h_2 modifier = this.$modifier;
        dc.p_2 content = this.$content;
        dc.q_2 onItemClick = this.$onItemClick;
        FilterScreenKt2.FilterSection(isExpanded, title, onDismiss, modifier, content, onItemClick, composer, updatedChanged, this.$$changed1);
        return q_2.a;
    }
}
