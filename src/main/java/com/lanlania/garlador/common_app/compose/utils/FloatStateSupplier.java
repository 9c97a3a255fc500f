/*
 * Reads the state's current value as a Function0, invokes it and returns its Number result as a
 * boxed float, so a fresh value is read on every call.
 */
package com.lanlania.garlador.common_app.compose.utils;

import androidx.compose.runtime.MutableState;

public final class FloatStateSupplier implements kotlin.jvm.functions.Function0 {

    public final MutableState state;

    public FloatStateSupplier(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return ((Number) ((kotlin.jvm.functions.Function0) state.getValue()).invoke()).floatValue();
    }
}
