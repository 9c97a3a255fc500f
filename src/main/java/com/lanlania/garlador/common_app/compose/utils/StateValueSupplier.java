package com.lanlania.garlador.common_app.compose.utils;

import androidx.compose.runtime.n1_2;

public final class StateValueSupplier implements dc.a_2 {

    public final int variant;
    public final n1_2 state;

    public StateValueSupplier(n1_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // This is an exact comparison. Only 0.0 or -0.0 give true; NaN and very small
                // values give false.
                return Boolean.valueOf(((Number) this.state.getValue()).floatValue() == 0.0F);
            default:
                // A non-String value throws ClassCastException; null is returned as is.
                return (String) this.state.getValue();
        }
    }
}
