/*
 * Runs one of three operations on a shared MutableState, chosen by variant. Variant 0 reads the
 * state as a Lifecycle.State, while the other variants treat the same state as a Boolean. Each
 * instance therefore needs state of the matching type.
 */
package com.lanlania.garlador.mobile.slider_mo.screen;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;

import functions.Callback0;

import kotlin.Unit;

public final class VisibilityStateAction implements Callback0 {
    public final int variant;
    public final MutableState screenState;

    public VisibilityStateAction(MutableState screenState, int variant) {
        this.variant = variant;
        this.screenState = screenState;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        int variant = this.variant;
        MutableState screenState = this.screenState;
        // 0: checks the lifecycle state, 1: sets the flag, else: toggles the flag
        switch (variant) {
            case 0:
                // This needs a Lifecycle.State value. RESUMED is the highest lifecycle state, so
                // isAtLeast is true only when the state is exactly RESUMED.
                return Boolean.valueOf(((Lifecycle.State) screenState.getValue()).isAtLeast(Lifecycle.State.RESUMED));
            case 1:
                screenState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // The cast and unboxing need a non-null Boolean. For example, false becomes true,
                // and a second call sets it back to false.
                screenState.setValue(!((Boolean) screenState.getValue()));
                return Unit.INSTANCE;
        }
    }
}
