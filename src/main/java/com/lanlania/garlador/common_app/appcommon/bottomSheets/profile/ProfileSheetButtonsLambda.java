/*
 * Stores the arguments of a ProfileHeader call (two callbacks, a user profile and an enabled flag)
 * and replays it with the Composer passed to invoke. The Integer argument is only null-checked.
 * ProfileHeader receives the stored changed mask, with its low bit forced on, instead.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

import app.di.results.ProfileListItem;

public final class ProfileSheetButtonsLambda implements ComposeFunction2 {
    public final Modifier modifier;
    public final Callback0 onPrimary;
    public final Callback0 onSecondary;
    /**
     * Profile shown by the header, passed through unchanged on each replay.
     */
    public final ProfileListItem.UserProfile state;
    public final boolean enabled;
    public final int changed;

    public ProfileSheetButtonsLambda(Modifier modifier, Callback0 onPrimary, Callback0 onSecondary, ProfileListItem.UserProfile userProfile, boolean enabled, int changed) {
        this.modifier = modifier;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.state = userProfile;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfileListItem.UserProfile userProfile = this.state;
        boolean isEnabled = this.enabled;
        // Argument order must match ProfileHeader's parameters: modifier, primary, secondary,
        // profile, enabled, then composer and flags.
        ProfileBottomSheetKt.ProfileHeader(modifier, onPrimary, onSecondary, userProfile, isEnabled, composer, flags);
        return Unit.INSTANCE;
    }
}
