/*
 * Stores the arguments of one StoryProgressKt.storyProgressBar call, including the item list, two
 * longs and two floats, and repeats the call from invoke with the supplied composer, returning
 * Unit.
 */
package com.lanlania.garlador.story.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import app.collections.immutable.ImmutableListWithBuilder;

import kotlin.Unit;

public final class HighlightBarLambda implements ComposeFunction2 {
    public final Modifier modifier;
    public final Callback0 action;
    public final ImmutableListWithBuilder items;
    public final long firstLong;
    public final long secondLong;
    public final float firstFloat;
    public final float secondFloat;
    public final int changed;

    /**
     * The longs and floats are matched only by position, so their order here must mirror
     * storyProgressBar's parameters. Nothing is validated, and the items list is held by
     * reference.
     */
    public HighlightBarLambda(Modifier modifier, Callback0 action, ImmutableListWithBuilder items, long firstLong, long secondLong, float firstFloat, float secondFloat, int changed) {
        this.modifier = modifier;
        this.action = action;
        this.items = items;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.firstFloat = firstFloat;
        this.secondFloat = secondFloat;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object obj) {
        StoryProgressKt.storyProgressBar(this.modifier, this.action, this.items, this.firstLong, this.secondLong, this.firstFloat, this.secondFloat, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
