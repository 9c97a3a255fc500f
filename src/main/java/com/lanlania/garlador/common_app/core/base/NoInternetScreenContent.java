/*
 * Captures the arguments of one NoInternetScreen call on a BaseFragmentAppCompose and replays it
 * against the composer supplied to invoke. The fragment, modifier, screen state, three Callback0
 * handlers, two booleans and two flag ints are stored as final fields. invoke forwards them in
 * stored order and returns q_2.a.
 */
package com.lanlania.garlador.common_app.core.base;

import androidx.compose.runtime.R0_2;
import androidx.compose.ui.h_2;

import com.garlador.model.base_model.NoInternetScreenState;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.q_2;

public final class NoInternetScreenContent implements ComposeFunction2 {
    public final BaseFragmentAppCompose fragment;
    public final h_2 modifier;
    public final NoInternetScreenState screenState;
    public final Callback0 onRetry;
    public final Callback0 onBack;
    public final boolean fullScreen;
    public final boolean showToolbar;
    public final Callback0 onClose;
    public final int changed;
    public final int defaultMask;

    /**
     * The order of these parameters matches the argument order of the NoInternetScreen call in
     * invoke.
     */
    public NoInternetScreenContent(
            BaseFragmentAppCompose fragment,
            h_2 modifier,
            NoInternetScreenState screenState,
            Callback0 onRetry,
            Callback0 onBack,
            boolean fullScreen,
            boolean showToolbar,
            Callback0 onClose,
            int changed,
            int defaultMask
    ) {
        this.fragment = fragment;
        this.modifier = modifier;
        this.screenState = screenState;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.fullScreen = fullScreen;
        this.showToolbar = showToolbar;
        this.onClose = onClose;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) p1;
        ((Integer) p2).getClass();
        // The preceding cast and getClass throw if p2 is not a non-null Integer. changed has its
        // lowest bit set before R0_2.a, so 0 becomes 1.
        int changedFlags = R0_2.a(this.changed | 1);
        Callback0 close = this.onClose;
        // Unlike the paging wrappers, defaultMask is passed to NoInternetScreen as stored, without
        // going through R0_2.a.
        int defaultFlags = this.defaultMask;
        this.fragment.NoInternetScreen(
                this.modifier,
                this.screenState,
                this.onRetry,
                this.onBack,
                this.fullScreen,
                this.showToolbar,
                close,
                composer,
                changedFlags,
                defaultFlags
        );
        return q_2.a;
    }
}
