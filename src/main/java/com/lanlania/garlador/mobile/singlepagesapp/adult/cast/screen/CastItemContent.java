/*
 * Follows the same replay pattern for CastScreenTitle. It stores the progress, modifier, window
 * size class, title and expanded flag, and on invoke calls CastScreenTitle with the given Composer
 * and the changed mask with bit 0 set.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class CastItemContent implements ComposeFunction2 {
    public final androidx.compose.ui.h_2 modifier;
    public final AppWindowSizeClass windowSizeClass;
    public final String title;
    public final float progress;
    public final boolean expanded;
    public final int changed;

    /**
     * The constructor takes progress and changed first, then modifier, window size class, title
     * and expanded, matching CastScreenTitle's order minus the Composer.
     */
    public CastItemContent(float progress, int changed, androidx.compose.ui.h_2 modifier,
            AppWindowSizeClass windowSizeClass, String title, boolean expanded) {
        this.modifier = modifier;
        this.windowSizeClass = windowSizeClass;
        this.title = title;
        this.progress = progress;
        this.expanded = expanded;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        String title = this.title;
        float progress = this.progress;
        boolean expanded = this.expanded;
        // The second invoke argument is ignored, and no defaults mask is kept.
        CastScreenKt.CastScreenTitle(progress, updatedChanged, composer, this.modifier, this.windowSizeClass, title, expanded);
        return Unit.INSTANCE;
    }
}
