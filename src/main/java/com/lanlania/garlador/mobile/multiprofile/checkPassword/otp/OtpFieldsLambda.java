/*
 * Re-invokes OtpComponentsKt.CharacterContainer. It keeps two modifiers, a length, the code string
 * and the enabled and error states, and calls that composable again with them when invoked with a
 * Composer.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.otp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class OtpFieldsLambda implements ComposeFunction2 {

    /**
     * Change flags of the original CharacterContainer call.
     */
    public final int changed;

    public final Modifier modifier;

    public final Modifier trailingModifier;

    public final int length;

    public final String code;

    public final boolean enabled;

    public final boolean error;

    public OtpFieldsLambda(Modifier modifier, Modifier trailingModifier, int length, String code, boolean enabled, boolean error, int changed) {
        this.modifier = modifier;
        this.trailingModifier = trailingModifier;
        this.length = length;
        this.code = code;
        this.enabled = enabled;
        this.error = error;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The int argument of invoke is discarded after the cast; the flags come from the field
        // with bit 0 set, so a stored 2 becomes 3.
        int changedFlags = R0_2.a(this.changed | 1);
        boolean enabled = this.enabled;
        boolean error = this.error;
        OtpComponentsKt.CharacterContainer(this.modifier, this.trailingModifier, this.length, this.code, enabled, error, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
