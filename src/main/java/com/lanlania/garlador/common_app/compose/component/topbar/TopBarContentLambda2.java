/*
 * Stores start and end padding, a B_2 scroll state and content. When invoked with a composer, it
 * passes them in that order to b_2.b, with a changed mask whose lowest bit is forced on.
 */
package com.lanlania.garlador.common_app.compose.component.topbar;

import androidx.compose.foundation.gestures.B_2;
import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class TopBarContentLambda2 implements functions.ComposeFunction2 {
    public final float $startPadding;
    public final float $endPadding;
    public final B_2 $scrollState;
    public final ComposableLambdaImpl $content;
    public final int $$changed;

    /**
     * The parameter named changedFlags is the one saved in $$changed.
     */
    public TopBarContentLambda2(float startPadding, float endPadding, B_2 scrollState, ComposableLambdaImpl content, int changedFlags) {
        this.$startPadding = startPadding;
        this.$endPadding = endPadding;
        this.$scrollState = scrollState;
        this.$content = content;
        this.$$changed = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) rawComposer;
        ((Number) rawChanged).intValue();
        int changed = R0_2.a(this.$$changed | 1);
        ComposableLambdaImpl content = this.$content;
        // The two padding floats share a type, so their order here is the only thing that keeps
        // start and end apart.
        io.sentry.config.b_2.b(this.$startPadding, this.$endPadding, this.$scrollState, content, composer, changed);
        return kotlin.q_2.a;
    }
}
