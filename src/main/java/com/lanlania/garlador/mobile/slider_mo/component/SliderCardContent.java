/*
 * Records a title-text call (modifier, title, index, landscape flag, count) so that invoke can
 * repeat it through SliderTitle.TitleText with whichever composer the runtime passes.
 */
package com.lanlania.garlador.mobile.slider_mo.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class SliderCardContent implements ComposeFunction2 {
    public final Modifier modifier;
    public final String title;
    public final int index;
    public final boolean landscapeMode;
    public final int changed;
    public final int count;

    public SliderCardContent(Modifier modifier, String title, int index, boolean landscapeMode, int changed, int count) {
        this.modifier = modifier;
        this.title = title;
        this.index = index;
        this.landscapeMode = landscapeMode;
        this.changed = changed;
        this.count = count;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // count is passed last, after the adjusted flags. changed | 1 forces the replayed call to
        // run rather than skip.
        SliderTitle.TitleText(this.modifier, this.title, this.index, this.landscapeMode, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.count);
        return Unit.INSTANCE;
    }
}
