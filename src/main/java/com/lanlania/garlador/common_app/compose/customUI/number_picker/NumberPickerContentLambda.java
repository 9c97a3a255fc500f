/*
 * Captures the arguments of one NumberPickerKt.NumberPicker call and replays it when invoked with
 * a Composer. The fields are set once in the constructor and read back unchanged. The only
 * computed value is the flags mask, which comes from the stored changed mask rather than from
 * invoke's second argument. Each replay passes the same value, range, step, enabled flag, both
 * callbacks and style object.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker;

import kotlin.Unit;

import ranges.ActiveRange;

public final class NumberPickerContentLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.Modifier modifier;

    public final int value;

    public final ActiveRange range;

    public final int step;

    public final boolean enabled;

    public final functions.Function1 onValueChange;

    public final functions.Function1 onScrollEnd;

    public final NumberPickerStyle pickerState;

    /**
     * Changed mask from the call being replayed. Bit 0 is set on it and it goes through
     * updateChangedFlags before NumberPicker sees it.
     */
    public final int changed;

    public NumberPickerContentLambda(androidx.compose.ui.Modifier modifier, int value, ActiveRange range, int step, boolean enabled, functions.Function1 onValueChange, functions.Function1 onScrollEnd, NumberPickerStyle pickerState, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.range = range;
        this.step = step;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onScrollEnd = onScrollEnd;
        this.pickerState = pickerState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument only has to be a non-null Integer: the cast and getClass on the next
        // line throw otherwise, and its value is not used.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        int value = this.value;
        ActiveRange activeRange = this.range;
        int step = this.step;
        boolean enabled = this.enabled;
        functions.Function1 onValueChange = this.onValueChange;
        functions.Function1 onScrollEnd = this.onScrollEnd;
        NumberPickerStyle numberPickerStyle = this.pickerState;
        // NumberPicker expects these values in this order, with composer and the derived flags
        // last. Swapping value and step would compile, because both are int.
        NumberPickerKt.NumberPicker(modifier, value, activeRange, step, enabled, onValueChange, onScrollEnd, numberPickerStyle, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
