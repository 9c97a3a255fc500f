/*
 * Keeps the arguments of one slide cover call: modifier, title, float progress and click callback.
 * The Compose runtime can then call SlideCoverKt.SlideCover again through invoke with a new
 * composer.
 */
package com.lanlania.garlador.mobile.slider_mo.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SlideTitleContent implements ComposeFunction2 {
    public final Modifier modifier;
    public final String title;
    public final float progress;
    public final Callback0 onClick;
    public final int changed;

    public SlideTitleContent(Modifier modifier, String title, float progress, Callback0 onClick, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.progress = progress;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        float progress = this.progress;
        Callback0 onClick = this.onClick;
        // progress and onClick go through exactly as captured. Only the flags change: bit 0 is set
        // to force the call, then updateChangedFlags adjusts the rest.
        SlideCoverKt.SlideCover(this.modifier, this.title, progress, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
