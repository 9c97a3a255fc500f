package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import androidx.compose.runtime.State;

import app.state.AgeRangeUiState;

/**
 * Reads a Compose State and returns its value in a form that depends on switchIndex. With 0 it is
 * a Float, with 1 an AgeRangeUiState and with any other index a non-null Boolean.
 */
public final class StateValueGetter implements kotlin.jvm.functions.Function0 {
    public final int switchIndex;

    public final State state;

    public StateValueGetter(State state, int switchIndex) {
        this.switchIndex = switchIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                // Any Number is accepted here and converted; for example, an Integer 3 comes back
                // as 3.0f.
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            case 1:
                return (AgeRangeUiState) this.state.getValue();
            default:
                // A null value makes the getClass call below throw NullPointerException, so this
                // branch never returns null.
                Boolean value = (Boolean) this.state.getValue();
                value.getClass();
                return value;
        }
    }
}
