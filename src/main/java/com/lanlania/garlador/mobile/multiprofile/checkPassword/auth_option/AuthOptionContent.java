/*
 * Holds the arguments of AuthenticationOptionsKt.AuthenticationOptions, which are an
 * AuthOptionsDimens value, five Callback0 handlers and the caller's change flags. When invoked
 * with a Composer, it calls that composable again with them, unchanged apart from the forced low
 * flag bit.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class AuthOptionContent implements ComposeFunction2 {

    /**
     * Flags from the first call; invoke derives the flags it passes from this field, not from its
     * int argument.
     */
    public final int changed;

    public final Modifier modifier;

    public final AuthOptionsDimens owner;

    public final Callback0 onSelect;

    public final Callback0 onSubmit;

    public final Callback0 onForgot;

    public final Callback0 onBack;

    public final Callback0 onSwitch;

    public AuthOptionContent(Modifier modifier, AuthOptionsDimens owner, Callback0 onSelect, Callback0 onSubmit, Callback0 onForgot, Callback0 onBack, Callback0 onSwitch, int changed) {
        this.modifier = modifier;
        this.owner = owner;
        this.onSelect = onSelect;
        this.onSubmit = onSubmit;
        this.onForgot = onForgot;
        this.onBack = onBack;
        this.onSwitch = onSwitch;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The value given to R0_2.a always has bit 0 set; for example, a stored 4 becomes 5.
        int changedFlags = R0_2.a(this.changed | 1);
        Callback0 onBack = this.onBack;
        Callback0 onSwitch = this.onSwitch;
        AuthenticationOptionsKt.AuthenticationOptions(this.modifier, this.owner, this.onSelect, this.onSubmit, this.onForgot, onBack, onSwitch, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
