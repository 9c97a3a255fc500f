/*
 * Gives a MutableState three no-argument actions chosen by kind: clearing a Boolean flag,
 * inverting it, or reading a filter UI state's clear-all-enabled flag.
 */
package app.compose.menu;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import com.lanlania.garlador.search_mo.filter.FilterUiState;

import kotlin.Unit;

// kind 0 clears the flag, kind 1 flips it, otherwise reads the filter state's clear-all flag.
public final class ToggleLambda implements Function0 {
    public final int kind;
    public final MutableState state;

    public ToggleLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // Reads then writes the value, so it needs a non-null Boolean; true becomes false
                // and false becomes true.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                // Here the state must hold a FilterUiState, not a Boolean; the result is boxed.
                return Boolean.valueOf(((FilterUiState) this.state.getValue()).isClearAllButtonEnabled());
        }
    }
}
