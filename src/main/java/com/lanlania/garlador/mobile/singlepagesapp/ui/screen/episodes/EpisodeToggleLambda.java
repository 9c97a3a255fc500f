/*
 * Captures a modifier, a click callback, an expanded flag and a change-flag word. It reruns
 * EpisodeItemKt.ExpandIcon with them on invoke.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class EpisodeToggleLambda implements ComposeFunction2 {

    public final /* synthetic */ Callback0 $onClick;
    public final /* synthetic */ boolean $expanded;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ int $$dirty;

    public EpisodeToggleLambda(Modifier modifier, Callback0 onClick, boolean expanded, int dirty) {
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$expanded = expanded;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // Flags come first, then Composer, modifier, onClick and expanded. The flags get the
        // lowest bit set and are re-encoded, and the incoming int is ignored.
        EpisodeItemKt.ExpandIcon(
            RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1), composer, this.$modifier, this.$onClick, this.$expanded);
        return Unit.INSTANCE;
    }
}
