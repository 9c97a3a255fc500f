/*
 * Captures a size, a modifier and a changed mask, and replays ScreenSpacers.addSpacer when invoked
 * with a Composer. It sets bit 0 of the mask first (e.g. 0 becomes 1) so the spacer call is forced
 * to run.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SpacerLambda implements dc.p_2 {
    public final float size;
    public final Modifier modifier;
    public final int changed;

    public SpacerLambda(float size, int changed, Modifier modifier) {
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenSpacers.addSpacer(this.size, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier);
        return kotlin.Unit.INSTANCE;
    }
}
