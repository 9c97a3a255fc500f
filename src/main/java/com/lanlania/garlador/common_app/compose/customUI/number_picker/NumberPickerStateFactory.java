/*
 * Creates a NumberPickerState when called. The start index is the stored value's distance from the
 * range start, clamped at zero on the low side. The count, animation spec, range and enabled flag
 * are passed through unchanged.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker;

import ranges.ActiveRange;

public final class NumberPickerStateFactory implements functions.Callback0 {
    public final int value;

    public final ActiveRange config;

    public final int count;

    public final androidx.compose.animation.core.f_2 animationSpec;

    public final boolean enabled;

    public NumberPickerStateFactory(int value, int count, androidx.compose.animation.core.f_2 animationSpec, ActiveRange config, boolean enabled) {
        this.value = value;
        this.config = config;
        this.count = count;
        this.animationSpec = animationSpec;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        int startIndex;
        ActiveRange activeRange;
        ActiveRange configRange = this.config;
        // Worked example: with config.start 10, a value of 15 gives offset 5 and start index 5. A
        // value of 7 gives offset -3, which becomes index 0. Only the lower side is clamped here,
        // so a value past the range end yields an index past it.
        int offset = this.value - configRange.start;
        if (offset < 0) {
            startIndex = 0;
            activeRange = configRange;
        } else {
            startIndex = offset;
            activeRange = configRange;
        }
        androidx.compose.animation.core.f_2 animationSpec = this.animationSpec;
        boolean enabled = this.enabled;
        return new NumberPickerState(this.count, startIndex, animationSpec, activeRange, enabled);
    }
}
