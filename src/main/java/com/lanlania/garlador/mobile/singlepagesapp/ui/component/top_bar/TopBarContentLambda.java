/*
 * Holds the arguments of one CoverTopBarKt.CollapsingTopBar call so that the call can be run again
 * with whatever Composer is supplied. The constructor captures the modifier, the TopBarDimens, the
 * scroll state, the title and subtitle, the back-button flag and a change-flag word. The
 * two-argument invoke unboxes its arguments and passes the captured values back in the same order.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.component.topbar.TopBarDimens;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class TopBarContentLambda implements ComposeFunction2 {

    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ boolean $showBackButton;
    public final /* synthetic */ String $title;
    public final /* synthetic */ ScrollState $scrollState;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ TopBarDimens $topBarConfig;

    /**
     * Parameter order here matches the order CollapsingTopBar receives them, not the field
     * declaration order.
     */
    public TopBarContentLambda(Modifier modifier, TopBarDimens topBarDimens, ScrollState scrollState, String title, String subtitle, boolean showBackButton, int changed) {
        this.$modifier = modifier;
        this.$topBarConfig = topBarDimens;
        this.$scrollState = scrollState;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$showBackButton = showBackButton;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Bridge for the untyped interface. p1 must be a Composer and p2 a Number, otherwise the
        // cast throws; a null p2 throws on intValue.
        return invoke((Composer) p1, ((Number) p2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        // The incoming int i is ignored. The flags come from the captured $$changed with its
        // lowest bit (value 1) set, then re-encoded by RecomposeScopeImplKt.updateChangedFlags.
        CoverTopBarKt.CollapsingTopBar(
            this.$modifier, this.$topBarConfig, this.$scrollState, this.$title, this.$subtitle, this.$showBackButton, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
