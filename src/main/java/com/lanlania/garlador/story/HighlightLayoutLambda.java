/*
 * Repeats a StoryScreensKt.VerticalSpacer call with its two stored floats and the composer passed
 * to invoke.
 */
package com.lanlania.garlador.story;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class HighlightLayoutLambda implements ComposeFunction2 {
    public final float firstFloat;
    public final float secondFloat;
    public final int changed;

    /**
     * The constructor takes changed first, while invoke passes the floats first and the adjusted
     * mask last.
     */
    public HighlightLayoutLambda(int changed, float firstFloat, float secondFloat) {
        this.firstFloat = firstFloat;
        this.secondFloat = secondFloat;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object obj) {
        StoryScreensKt.VerticalSpacer(this.firstFloat, this.secondFloat, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
