/*
 * Acts as a restartable Compose lambda for the kids media detail body. It stores every argument of
 * MediaDetailKidFragment.mediaDetailBody, including the back, retry, share and dismiss callbacks
 * and the nested content lambda. When Compose invokes it again with a Composer, it replays that
 * call unchanged apart from the composer and the recomputed flags.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class MediaDetailKidScreenContent implements ComposeFunction2 {
    public final MediaDetailKidFragment fragment;
    public final Modifier modifier;
    /**
     * Passed through as a float with no conversion or checking.
     */
    public final float headerHeight;
    public final ScrollState scrollState;
    /**
     * Callbacks are held by reference and forwarded as is, so the replayed body calls the same
     * instances as the first composition.
     */
    public final Function1 onBack;
    public final Function1 onRetry;
    public final Callback0 onShare;
    public final Callback0 onDismiss;
    /**
     * The nested composable content is forwarded to the body without being invoked here.
     */
    public final ComposableLambdaImpl content;
    /**
     * These are the original changed flags; each replay reuses them and ignores the flags Compose
     * passes to invoke.
     */
    public final int changedFlags;

    public MediaDetailKidScreenContent(MediaDetailKidFragment fragment, Modifier modifier, float headerHeight,
            ScrollState scrollState, Function1 onBack, Function1 onRetry, Callback0 onShare,
            Callback0 onDismiss, ComposableLambdaImpl content, int changedFlags) {
        this.fragment = fragment;
        this.modifier = modifier;
        this.headerHeight = headerHeight;
        this.scrollState = scrollState;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onShare = onShare;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Modifier modifier = this.modifier;
        float headerHeight = this.headerHeight;
        ScrollState scrollState = this.scrollState;
        Function1 onBack = this.onBack;
        Function1 onRetry = this.onRetry;
        Callback0 onShare = this.onShare;
        Callback0 onDismiss = this.onDismiss;
        ComposableLambdaImpl content = this.content;
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        // The lowest bit is ORed into the captured flags before updateChangedFlags. The changed
        // argument above is unboxed but not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        fragment.mediaDetailBody(modifier, headerHeight, scrollState, onBack,
                onRetry, onShare, onDismiss, content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
