/*
 * Stores the arguments of one composable call so the Compose runtime can run that call again.
 * invoke receives a composer and calls either the episode publish-time value or the profile value
 * text with the same modifier and string. variant is fixed at construction and picks which of the
 * two is called.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

import app.profile.widgets.ProfileWidgets;

public final class EpisodeScreenContent implements ComposeFunction2 {
    public final int variant;
    public final String publishTime;
    public final Modifier modifier;
    public final int changed;

    /**
     * The constructor takes arguments in a different order from the fields: string, modifier,
     * flags, then variant.
     */
    public EpisodeScreenContent(String publishTime, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.publishTime = publishTime;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        Integer changedFlags = (Integer) changedArg;
        // One class serves two composables, picked by variant
        switch (variant) {
            case 0:
                changedFlags.intValue();
                // changed | 1 sets bit 0, which Compose reads as a forced call. updateChangedFlags
                // then adjusts the remaining bits for the restart.
                EpisodeDetailsContent.PublishTimeValue(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.publishTime);
                return Unit.INSTANCE;
            // Every variant other than 0 reaches this branch with the same arguments, so variant 1
            // or -3 both call ProfileWidgets.ValueText.
            default:
                changedFlags.intValue();
                ProfileWidgets.ValueText(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.publishTime);
                return Unit.INSTANCE;
        }
    }
}
