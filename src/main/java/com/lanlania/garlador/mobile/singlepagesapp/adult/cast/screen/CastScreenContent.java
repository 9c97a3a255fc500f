/*
 * Stores every argument of the CastScreen composable, including the CastMediasViewModel, so
 * CastScreen can be composed again with only a Composer. On invoke it passes through the view
 * model, the layout data, the four strings, the item list and the back, retry and share callbacks.
 * These are followed by the Composer, the changed mask with its lowest bit set, and the unchanged
 * defaults mask.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.GridInfo;
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.CastMediasViewModel;

import functions.Callback0;
import functions.ComposeFunction2;

import java.util.List;

import kotlin.Unit;

public final class CastScreenContent implements ComposeFunction2 {
    public final CastMediasViewModel viewModel;
    public final AppWindowSizeClass windowSizeClass;
    public final GridInfo gridInfo;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String description;
    public final List items;
    /**
     * The three Callback0 fields are kept in back, retry, share order, and that order must match
     * CastScreen's parameters: all three share one type, so a swap would still compile.
     */
    public final Callback0 onBack;
    public final Callback0 onRetry;
    public final Callback0 onShare;
    public final int changed;
    public final int defaults;

    public CastScreenContent(CastMediasViewModel viewModel, AppWindowSizeClass windowSizeClass, GridInfo gridInfo,
            String title, String subtitle, String imageUrl, String description, List items, Callback0 onBack,
            Callback0 onRetry, Callback0 onShare, int changed, int defaults) {
        this.viewModel = viewModel;
        this.windowSizeClass = windowSizeClass;
        this.gridInfo = gridInfo;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.description = description;
        this.items = items;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A stored changed of 0 is sent as updateChangedFlags(1); the defaults mask is not
        // altered.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updatedDefaults = defaults;
        CastScreenKt.CastScreen(viewModel, windowSizeClass, gridInfo, title, subtitle, imageUrl, description, items,
                onBack, onRetry, onShare, composer, updatedChanged, updatedDefaults);
        return Unit.INSTANCE;
    }
}
