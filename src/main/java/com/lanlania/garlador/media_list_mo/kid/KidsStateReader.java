/*
 * No-argument reader over a Compose State. Selector 0 returns the state's value as an Integer, and
 * any other selector returns it cast to Boolean.
 */
package com.lanlania.garlador.media_list_mo.kid;

import androidx.compose.runtime.State;

public final class KidsStateReader implements kotlin.jvm.functions.Function0 {
    public final State state;
    public final int selector;

    public KidsStateReader(State state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Going through Number accepts any numeric state. For example, a Long 7 or a Float
                // 7.9 both become Integer 7.
                return Integer.valueOf(((Number) this.state.getValue()).intValue());
            case 1:
                // A value that is not a Boolean throws a ClassCastException here.
                return (Boolean) this.state.getValue();
            default:
                return (Boolean) this.state.getValue();
        }
    }
}
