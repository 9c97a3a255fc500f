/*
 * Reads one State on each call: variant 0 returns whether its float value is exactly zero, and any
 * other variant returns the value as a String.
 */
package com.lanlania.garlador.common_app.compose.utils;

import androidx.compose.runtime.State;

public final class StateValueSupplier implements kotlin.jvm.functions.Function0 {

    public final int variant;
    public final State state;

    public StateValueSupplier(State state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Exact equality: 0.001F gives false, while -0.0F gives true.
                return Boolean.valueOf(((Number) this.state.getValue()).floatValue() == 0.0F);
            default:
                return (String) this.state.getValue();
        }
    }
}
