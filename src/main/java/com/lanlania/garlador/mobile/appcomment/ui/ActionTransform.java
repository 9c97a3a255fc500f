/*
 * Wraps a zero-argument callback and reshapes its result by the mode fixed at construction: 0 runs
 * it and returns Unit, 1 divides a numeric result by 1000, 2 formats a numeric result with
 * TimeFormatter, and any other mode negates a Boolean result. A result of the wrong type for the
 * mode fails with ClassCastException.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import formatting.TimeFormatter;
import functions.Callback0;
import kotlin.Unit;

public final class ActionTransform implements Callback0 {
    public final int mode;
    public final Callback0 source;

    public ActionTransform(Callback0 callback0, int i) {
        this.mode = i;
        this.source = callback0;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                source.invoke();
                return Unit.INSTANCE;
            case 1:
                long longValue = ((Number) source.invoke()).longValue();
                // With 1500 this yields 1 plus 1 for the nonzero remainder, so 2; with 2000 it
                // yields exactly 2.
                long j = 1000;
                // divides by 1000, rounding up
                return (longValue / j) + (longValue % j != 0 ? 1L : 0L);
            case 2:
                return TimeFormatter.format(((Number) source.invoke()).longValue());
            default:
                return true ^ ((Boolean) source.invoke()).booleanValue();
        }
    }
}
