/*
 * Turns two state delegates and two callbacks into one no-argument dc.a_2 action that applies the
 * chosen range and then closes.
 */
package com.lanlania.garlador.search_mo.filter;

import androidx.compose.runtime.n1_2;

import kotlin.q_2;

public final class FilterApplyAction implements dc.a_2 {
    public final dc.p_2 $onApply;
    public final dc.a_2 $onDismiss;
    public final n1_2 $selectedMax$delegate;
    public final n1_2 $selectedMin$delegate;

    public FilterApplyAction(dc.p_2 onApply, dc.a_2 onDismiss, n1_2 selectedMin, n1_2 selectedMax) {
        this.$onApply = onApply;
        this.$onDismiss = onDismiss;
        this.$selectedMin$delegate = selectedMin;
        this.$selectedMax$delegate = selectedMax;
    }

    @Override
    public final Object invoke() {
        // Both bounds are read when the action runs, not when it is built, so the latest selection
        // is sent.
        Integer minValue = Integer.valueOf(((Number) this.$selectedMin$delegate.getValue()).intValue());
        Integer maxValue = Integer.valueOf(((Number) this.$selectedMax$delegate.getValue()).intValue());
        this.$onApply.invoke(minValue, maxValue);
        // Dismiss runs only after onApply has returned.
        this.$onDismiss.invoke();
        return q_2.a;
    }
}
