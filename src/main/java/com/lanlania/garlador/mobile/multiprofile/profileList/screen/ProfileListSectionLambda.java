/*
 * Re-runs ProfileSelectionIcon with the captured visibility each time the Compose runtime restarts
 * it. flags is forwarded with bit 0 set through updateChangedFlags, so 0 goes in as 1.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class ProfileListSectionLambda implements ComposeFunction2 {
    /**
     * Passed unchanged as the first argument of ProfileSelectionIcon.
     */
    public final boolean visible;
    public final int flags;

    public ProfileListSectionLambda(boolean visible, int flags) {
        this.visible = visible;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ProfileListControlsKt.ProfileSelectionIcon(this.visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
