package com.lanlania.garlador.common_app.compose.utils;

import androidx.compose.runtime.n0;

public final class FloatStateSupplier implements dc.a_2 {

    public final n0 state;

    public FloatStateSupplier(n0 state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The state is read on every call, so a replaced supplier takes effect on the next call.
        return ((Number) ((dc.a_2) state.getValue()).invoke()).floatValue();
    }
}
