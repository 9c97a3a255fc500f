/*
 * Holds the arguments of CastHeaderBox so it can be run again with only a Composer. On invoke it
 * forwards, in the order CastHeaderBox takes them: progress, the refreshed changed mask, the
 * Composer, the modifier, the window size class, the title and the expanded flag.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class CastHeaderContent implements ComposeFunction2 {
    public final androidx.compose.ui.h_2 modifier;
    public final String title;
    public final float progress;
    public final boolean expanded;
    public final AppWindowSizeClass windowSizeClass;
    public final int changed;

    /**
     * Parameter order here differs from field order: callers must pass progress and changed first,
     * and title before expanded.
     */
    public CastHeaderContent(float progress, int changed, androidx.compose.ui.h_2 modifier,
            AppWindowSizeClass windowSizeClass, String title, boolean expanded) {
        this.modifier = modifier;
        this.title = title;
        this.progress = progress;
        this.expanded = expanded;
        this.windowSizeClass = windowSizeClass;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // There is no defaults mask, so only changed, with its lowest bit set, is passed on.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        boolean expanded = this.expanded;
        AppWindowSizeClass windowSizeClass = this.windowSizeClass;
        androidx.compose.ui.h_2 modifier = this.modifier;
        String title = this.title;
        CastScreenKt.CastHeaderBox(progress, updatedChanged, composer, modifier, windowSizeClass, title, expanded);
        return Unit.INSTANCE;
    }
}
