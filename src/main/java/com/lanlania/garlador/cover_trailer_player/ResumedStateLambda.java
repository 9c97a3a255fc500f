/*
 * Wraps one MutableState in a no-argument callback that either tests the state or writes to it,
 * depending on mode.
 */
package com.lanlania.garlador.cover_trailer_player;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResumedStateLambda implements Function0 {

    // Mode 0 checks the lifecycle state, any other mode sets the state to true.
    public final int mode;
    public final MutableState resumedState;

    public ResumedStateLambda(MutableState resumedState, int mode) {
        this.mode = mode;
        this.resumedState = resumedState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Expects the state to hold a Lifecycle.State and returns a Boolean, which is true
                // only when the state is RESUMED.
                return ((Lifecycle.State) resumedState.getValue()).isAtLeast(Lifecycle.State.RESUMED);
            default:
                // Expects a Boolean state and sets it to true. Both modes share one field, so the
                // mode must match what the state holds, or the cast in mode 0 fails.
                resumedState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
