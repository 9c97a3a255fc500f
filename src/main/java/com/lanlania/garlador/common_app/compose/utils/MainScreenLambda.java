/*
 * Packs the arguments of one of two calls, chosen by the constructor used. The first constructor
 * sets variant 0 and replays PullToRefreshBoxKt.PullToRefreshBox; the second sets variant 1 and
 * replays MainScreenKt.MainScreen. The shared Object fields hold different types per variant and
 * invoke casts them back by variant, so a field's type depends on which constructor filled it.
 */
package com.lanlania.garlador.common_app.compose.utils;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.lanlania.garlador.common_app.appcommon.viewmodels.MenuDrawerViewModel;
import com.lanlania.garlador.mobile.core.MenuMainViewModel;
import com.lanlania.garlador.mobile.mainActivity.ui.MainScreenKt;

import dc.l_2;

public final class MainScreenLambda implements dc.p_2 {

    /**
     * 0 or 1 as set by the constructors; invoke treats any value other than 0 like 1.
     */
    public final int variant;

    public final int changedFlags;
    public final ComposableLambdaImpl content;
    public final int defaultFlags;
    public final boolean enabled;
    public final boolean expanded;
    /**
     * Typed kotlin.b_2 so it can hold either the q_2 indicator or the l_2 menu callback.
     */
    public final kotlin.b_2 lambda;
    /**
     * A modifier for variant 0, an AppWindowSizeClass for variant 1.
     */
    public final Object mainState;
    public final dc.a_2 onRefresh;
    /**
     * A pull state (o_2) for variant 0, a MenuMainViewModel for variant 1.
     */
    public final Object pullState;
    /**
     * An alignment (c_2) for variant 0, a MenuDrawerViewModel for variant 1.
     */
    public final Object drawerState;

    public MainScreenLambda(boolean enabled, dc.a_2 onRefresh, androidx.compose.ui.h_2 modifier, boolean expanded, androidx.compose.material3.pulltorefresh.o_2 pullState, androidx.compose.ui.c_2 alignment, dc.q_2 indicator, ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.enabled = enabled;
        this.onRefresh = onRefresh;
        this.mainState = modifier;
        this.expanded = expanded;
        this.pullState = pullState;
        this.drawerState = alignment;
        this.lambda = indicator;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public MainScreenLambda(AppWindowSizeClass appWindowSizeClass, boolean enabled, MenuMainViewModel menuMainViewModel, MenuDrawerViewModel menuDrawerViewModel, ComposableLambdaImpl content, boolean expanded, dc.a_2 onRefresh, l_2 onMenuItem, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.mainState = appWindowSizeClass;
        this.enabled = enabled;
        this.pullState = menuMainViewModel;
        this.drawerState = menuDrawerViewModel;
        this.content = content;
        this.expanded = expanded;
        this.onRefresh = onRefresh;
        this.lambda = onMenuItem;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
                ((Integer) obj2).getClass();

                // Both branches set bit 0 on changedFlags; defaultFlags passes through as is.
                int updatedChanged = R0_2.a(this.changedFlags | 1);
                ComposableLambdaImpl refreshContent = this.content;
                int defaults = this.defaultFlags;
                // The casts match what the first constructor stored; the pull state and alignment
                // go between expanded and the indicator.
                PullToRefreshBoxKt.PullToRefreshBox(this.enabled, this.onRefresh, (androidx.compose.ui.h_2) this.mainState, this.expanded, (androidx.compose.material3.pulltorefresh.o_2) this.pullState, (androidx.compose.ui.c_2) this.drawerState, (dc.q_2) this.lambda, refreshContent, composer, updatedChanged, defaults);
                return kotlin.q_2.a;
            default:
                androidx.compose.runtime.h_2 screenComposer = (androidx.compose.runtime.h_2) obj;
                ((Integer) obj2).getClass();

                int screenChanged = R0_2.a(this.changedFlags | 1);
                ComposableLambdaImpl screenContent = this.content;
                l_2 onMenuItem = (l_2) this.lambda;
                int screenDefaults = this.defaultFlags;
                // Arguments come back in the second constructor's order with the composer and
                // flags appended, so onRefresh follows expanded.
                MainScreenKt.MainScreen((AppWindowSizeClass) this.mainState, this.enabled, (MenuMainViewModel) this.pullState, (MenuDrawerViewModel) this.drawerState, screenContent, this.expanded, this.onRefresh, onMenuItem, screenComposer, screenChanged, screenDefaults);
                return kotlin.q_2.a;
        }
    }
}
