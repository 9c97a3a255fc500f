/*
 * Captures an int expanded value, a modifier, a click callback and a change-flag word. It reruns
 * SortHeaderSection.SortHeader with them on invoke.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class EpisodeRowLambda implements ComposeFunction2 {

    public final /* synthetic */ Callback0 $onClick;
    /**
     * Declared as an int and passed straight to SortHeader's first parameter.
     */
    public final /* synthetic */ int $expanded;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ int $$dirty;

    /**
     * The dirty flags come second here, but they are passed to SortHeader after $expanded and
     * before the Composer.
     */
    public EpisodeRowLambda(int expanded, int dirty, Modifier modifier, Callback0 onClick) {
        this.$expanded = expanded;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // The incoming int is ignored; the captured flags get the lowest bit set and are
        // re-encoded.
        SortHeaderSection.SortHeader(
            this.$expanded, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1), composer, this.$modifier, this.$onClick);
        return Unit.INSTANCE;
    }
}
