/*
 * Captures a text, a selected flag, a click callback and a change-flag word. It reruns
 * SortComponents.ChoiceTextButton with them on invoke.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class EpisodeTextLambda implements ComposeFunction2 {

    public final /* synthetic */ Callback0 $onClick;
    public final /* synthetic */ int $$dirty;
    public final /* synthetic */ boolean $selected;
    public final /* synthetic */ String $text;

    /**
     * The label parameter is stored in $text.
     */
    public EpisodeTextLambda(String label, boolean selected, Callback0 onClick, int dirty) {
        this.$text = label;
        this.$selected = selected;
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
        SortComponents.ChoiceTextButton(this.$text, this.$selected, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
        return Unit.INSTANCE;
    }
}
