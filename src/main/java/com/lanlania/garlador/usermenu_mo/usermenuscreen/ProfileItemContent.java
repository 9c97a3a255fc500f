/*
 * Re-renders one profile row through ProfileItem, using the profile, selection state, modifier,
 * enabled flag and click handler captured at construction. Compose calls it with a Composer and an
 * int, and it returns Unit.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import com.garlador.repository.user.model.MultiProfileDataModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ProfileItemContent implements Function2 {
    public final Modifier modifier;
    public final boolean selected;
    public final Function1 onClick;
    public final int changed;
    public final MultiProfileDataModel profile;
    public final boolean enabled;

    public ProfileItemContent(MultiProfileDataModel profile, boolean selected, Modifier modifier, boolean enabled, Function1 onClick, int changed) {
        this.profile = profile;
        this.selected = selected;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a Number; otherwise the casts throw
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed mask is the stored one with bit 0 set (8 becomes 9) before
        // updateChangedFlags. The same onClick instance is forwarded, so clicks reach the handler
        // given at construction.
        UserMenuScreenKt.ProfileItem(this.profile, this.selected, this.modifier, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
