/*
 * Reruns BorderKt.Divider with a supplied Composer, carrying only the change flags captured at
 * construction.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import design.BorderKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class EpisodeDividerLambda implements ComposeFunction2 {

    public final /* synthetic */ int $$changed;

    public EpisodeDividerLambda(int changed) {
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Sets the lowest bit of the captured flags before re-encoding; the incoming int i is
        // ignored.
        BorderKt.Divider(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
