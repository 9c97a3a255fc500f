/*
 * Binds one int to a dc.l_2 callback so it can be triggered as a no-argument dc.a_2; each invoke
 * boxes the value and passes it on.
 */
package com.lanlania.garlador.search_mo.filter;

import kotlin.q_2;

public final class FilterIntAction implements dc.a_2 {
    public final int $value;
    public final dc.l_2 $onImageClick;

    public FilterIntAction(dc.l_2 onImageClick, int value) {
        this.$onImageClick = onImageClick;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        dc.l_2 onImageClick = this.$onImageClick;
        Integer boxedValue = Integer.valueOf(this.$value);
        onImageClick.invoke(boxedValue);
        return q_2.a;
    }
}
