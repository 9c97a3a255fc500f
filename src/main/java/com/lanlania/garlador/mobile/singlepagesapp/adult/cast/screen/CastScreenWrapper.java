/*
 * Keeps every argument of the static CastScreenKt.CastScreenContent composable, which is distinct
 * from the CastScreenContent class in this package, so that composable can be run again with only
 * a Composer. It carries the modifier, four strings, the item list, grid and window-size data, and
 * five callbacks. On invoke it forwards them in constructor order, followed by the Composer and
 * both masks.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.GridInfo;

import functions.Callback0;
import functions.Callback1;
import functions.ComposeFunction2;

import java.util.List;

import kotlin.Unit;

public final class CastScreenWrapper implements ComposeFunction2 {
    public final androidx.compose.ui.h_2 modifier;
    public final String title;
    public final List items;
    public final String subtitle;
    public final String imageUrl;
    public final String description;
    public final Callback0 onBack;
    public final GridInfo gridInfo;
    public final AppWindowSizeClass windowSizeClass;
    /**
     * onItemClick and onItemVisible are both Callback1, so swapping them at construction compiles
     * but crosses their roles; the same holds for onBack, onRetry and onShare.
     */
    public final Callback1 onItemClick;
    public final Callback0 onRetry;
    public final Callback0 onShare;
    public final Callback1 onItemVisible;
    public final int changed;
    public final int defaults;

    public CastScreenWrapper(androidx.compose.ui.h_2 modifier, String title, List items, String subtitle,
            String imageUrl, String description, Callback0 onBack, GridInfo gridInfo,
            AppWindowSizeClass windowSizeClass, Callback1 onItemClick, Callback0 onRetry, Callback0 onShare,
            Callback1 onItemVisible, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.items = items;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.description = description;
        this.onBack = onBack;
        this.gridInfo = gridInfo;
        this.windowSizeClass = windowSizeClass;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.onItemVisible = onItemVisible;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only changed is refreshed: for example, a stored 4 becomes 4 | 1 = 5 before
        // updateChangedFlags, while defaults goes through as stored. obj2 is not read.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedDefaults = defaults;
        GridInfo gridInfo = this.gridInfo;
        Callback0 onShare = this.onShare;
        Callback1 onItemVisible = this.onItemVisible;
        CastScreenKt.CastScreenContent(modifier, this.title, items, subtitle, imageUrl, description, onBack, gridInfo,
                windowSizeClass, onItemClick, onRetry, onShare, onItemVisible, composer, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }
}
