/*
 * Computes a progress fraction from three Compose state holders and a thunk, reading each value
 * fresh whenever invoke runs.
 */
package com.lanlania.garlador.story.factory;

import androidx.compose.runtime.G_2;
import androidx.compose.runtime.l0_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import functions.Callback0;

import app.eldania.SwitchThunk;

public final class HighlightProgressSupplier implements Callback0 {
    public final HighlightFactory factory;
    public final l0_2 intState;
    public final SnapshotStateList stateList;
    public final G_2 booleanState;
    public final SwitchThunk switchThunk;

    public HighlightProgressSupplier(HighlightFactory factory, l0_2 intState, SnapshotStateList stateList, G_2 booleanState, SwitchThunk switchThunk) {
        this.factory = factory;
        this.intState = intState;
        this.stateList = stateList;
        this.booleanState = booleanState;
        this.switchThunk = switchThunk;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        int intValue = this.intState.getIntValue();
        Object objValueOf = Integer.valueOf(this.stateList.size());
        // The boolean decides whether the partial fraction from switchThunk is added. When it is
        // false, the progress moves only in whole steps.
        boolean booleanValue = (Boolean) this.booleanState.getValue();
        this.factory.getClass();
        Object objValueOf3 = objValueOf;
        // (index + partial fraction) / count, or 0 when the list is empty
        float f = 0.0f;
        // Example: index 2, list size 4, flag true and a thunk value of 0.5 give (2 + 0.5) / 4 =
        // 0.625. With the flag false the result is 2 / 4 = 0.5.
        if (((Number) objValueOf3).intValue() != 0) {
            if (booleanValue) {
                f = ((Number) this.switchThunk.invoke()).floatValue();
            }
            f = (intValue + f) / ((Number) objValueOf3).intValue();
        }
        return Float.valueOf(f);
    }
}
