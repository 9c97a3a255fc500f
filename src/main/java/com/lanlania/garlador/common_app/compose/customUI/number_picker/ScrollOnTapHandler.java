/*
 * Turns each tap into a new NumberPickerKt$scrollOnTap$1$1$1 built for the shared pickerState and
 * the tapped point. It hands that object, with the stored scope, to g_2.b, so every tap gets its
 * own instance.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker;

import kotlin.Unit;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.g_2;

public final class ScrollOnTapHandler implements functions.Function1 {
    public final D_2 scope;

    public final NumberPickerState pickerState;

    public ScrollOnTapHandler(D_2 scope, NumberPickerState pickerState) {
        this.scope = scope;
        this.pickerState = pickerState;
    }

    @Override
    public final Object invoke(Object tapArg) {
        // An argument that is not a TapPoint throws ClassCastException here, before any object is
        // built.
        geometry.TapPoint tapPoint = (geometry.TapPoint) tapArg;
        NumberPickerKt$scrollOnTap$1$1$1 scrollOnTap = new NumberPickerKt$scrollOnTap$1$1$1(this.pickerState, tapPoint, null);
        g_2.b(this.scope, null, null, scrollOnTap, 3);
        return Unit.INSTANCE;
    }
}
