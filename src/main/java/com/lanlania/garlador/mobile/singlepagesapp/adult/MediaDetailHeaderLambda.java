/*
 * Restarts the fragment's commentsTab composable with the scroll state, modifier and font size
 * captured from its first call, so the Compose runtime can run that tab again by invoking this
 * object with a Composer.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class MediaDetailHeaderLambda implements ComposeFunction2 {
    public final MediaDetailFragment fragment;
    public final ScrollState scrollState;
    public final Modifier modifier;
    public final float fontSize;
    /**
     * Change mask of the first call; invoke forwards updateChangedFlags(changed | 1), so 0 is
     * passed in as 1.
     */
    public final int changed;

    public MediaDetailHeaderLambda(MediaDetailFragment fragment, ScrollState scrollState, Modifier modifier, float fontSize, int changed) {
        this.fragment = fragment;
        this.scrollState = scrollState;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        this.fragment.commentsTab(this.scrollState, this.modifier, this.fontSize, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
