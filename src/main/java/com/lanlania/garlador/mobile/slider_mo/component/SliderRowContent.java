/*
 * Keeps every argument of a slide-indicator call so the Compose runtime can rerun
 * SlideIndicatorKt.SlideIndicator through invoke. It forwards the two sizes, the index, two long
 * colour values, the modifier and the click callback unchanged, adding only the new composer and
 * adjusted flags.
 */
package com.lanlania.garlador.mobile.slider_mo.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SliderRowContent implements ComposeFunction2 {
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final int index;
    public final long activeColor;
    public final long disabledColor;
    public final Callback0 onClick;
    public final int changed;

    /**
     * The parameter order differs from the field order: onClick comes second and the sizes come
     * after the colours. Callers must match this order, because swapping width and height or the
     * two long values still compiles.
     */
    public SliderRowContent(Modifier modifier, Callback0 onClick, int index, long activeColor, long disabledColor, float width, float height, int changed) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.index = index;
        this.activeColor = activeColor;
        this.disabledColor = disabledColor;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set to mark a forced call, then updateChangedFlags adjusts the rest.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float width = this.width;
        float height = this.height;
        int index = this.index;
        long activeColor = this.activeColor;
        long disabledColor = this.disabledColor;
        Callback0 onClick = this.onClick;
        // The callee takes yet another order: sizes, index, flags, colours, composer, modifier,
        // then the callback.
        SlideIndicatorKt.SlideIndicator(width, height, index, updateChangedFlags, activeColor, disabledColor, composer, this.modifier, onClick);
        return Unit.INSTANCE;
    }
}
