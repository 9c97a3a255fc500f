/*
 * Captures every argument of lazyVerticalCastGrid so the grid can be composed again later with
 * only a Composer. On each invoke it replays the same values, with a refreshed changed mask and
 * the original defaults mask. The fields are set once in the constructor and read only in invoke,
 * so every replay draws the same list, callbacks and layout data.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.GridInfo;

import functions.Callback0;
import functions.Callback1;
import functions.ComposeFunction2;

import java.util.List;

import kotlin.Unit;

public final class CastGridContent2 implements ComposeFunction2 {
    public final List items;
    public final Callback1 onItemClick;
    public final String title;
    public final String subtitle;
    public final LazyGridState gridState;
    public final GridInfo gridInfo;
    public final AppWindowSizeClass windowSizeClass;
    public final Callback0 onRetry;
    public final String imageUrl;
    public final androidx.compose.ui.h_2 modifier;
    public final Callback1 onItemVisible;
    /**
     * Bit mask of parameter change state from the original call; invoke always sets its lowest bit
     * before passing it on.
     */
    public final int changed;
    /**
     * Mask from the original call, passed through to the grid unchanged.
     */
    public final int defaults;

    public CastGridContent2(List items, Callback1 onItemClick, String title, String subtitle, LazyGridState gridState,
            GridInfo gridInfo, AppWindowSizeClass windowSizeClass, Callback0 onRetry, String imageUrl,
            androidx.compose.ui.h_2 modifier, Callback1 onItemVisible, int changed, int defaults) {
        this.items = items;
        this.onItemClick = onItemClick;
        this.title = title;
        this.subtitle = subtitle;
        this.gridState = gridState;
        this.gridInfo = gridInfo;
        this.windowSizeClass = windowSizeClass;
        this.onRetry = onRetry;
        this.imageUrl = imageUrl;
        this.modifier = modifier;
        this.onItemVisible = onItemVisible;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // For example, a stored changed of 6 becomes 6 | 1 = 7 before updateChangedFlags adjusts
        // it. The second argument, obj2, is never read.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updatedDefaults = defaults;
        GridInfo gridInfo = this.gridInfo;
        androidx.compose.ui.h_2 modifier = this.modifier;
        Callback1 onItemVisible = this.onItemVisible;
        CastScreenKt.lazyVerticalCastGrid(items, this.onItemClick, title, subtitle, gridState, gridInfo,
                windowSizeClass, onRetry, imageUrl, modifier, onItemVisible, composer, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }
}
