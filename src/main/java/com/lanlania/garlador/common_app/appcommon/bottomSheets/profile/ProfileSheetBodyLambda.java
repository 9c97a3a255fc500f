/*
 * Captures the arguments of one ManageProfilesButton call so the call can be replayed later with a
 * Composer; invoke only null-checks its Integer argument, ignores that value, and passes the
 * stored changed mask, with bit 0 set, through updateChangedFlags before calling the composable.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class ProfileSheetBodyLambda implements ComposeFunction2 {

    public final Modifier modifier;
    public final Callback0 onClick;
    public final boolean enabled;
    /**
     * Caller's changed mask, reused on every replay instead of the Integer given to invoke.
     */
    public final int changed;

    public ProfileSheetBodyLambda(Modifier modifier, Callback0 onClick, boolean enabled, int changed) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Callback0 callback = this.onClick;
        boolean isEnabled = this.enabled;
        ProfileBottomSheetKt.ManageProfilesButton(flags, composer, this.modifier, callback, isEnabled);
        return Unit.INSTANCE;
    }
}
