/*
 * Captures the arguments of OtpComponentsKt.OtpInputField: three modifiers, the code string, its
 * length, the enabled and error states and a nested composable. Invoking it with a Composer calls
 * that composable again with the same values.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.otp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class OtpFieldsContent implements ComposeFunction2 {

    /**
     * Change flags from the original call; only these, with bit 0 forced on, reach OtpInputField.
     */
    public final int changed;

    public final Modifier modifier;

    public final Modifier leadingModifier;

    public final Modifier trailingModifier;

    public final String code;

    public final int length;

    public final boolean enabled;

    public final boolean error;

    /**
     * Nested composable content, forwarded untouched and not invoked here.
     */
    public final ComposeFunction2 content;

    public OtpFieldsContent(Modifier modifier, Modifier leadingModifier, Modifier trailingModifier, String code, int length, boolean enabled, boolean error, ComposeFunction2 content, int changed) {
        this.modifier = modifier;
        this.leadingModifier = leadingModifier;
        this.trailingModifier = trailingModifier;
        this.code = code;
        this.length = length;
        this.enabled = enabled;
        this.error = error;
        this.content = content;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, stored flags 0b110 (6) go to R0_2.a as 0b111 (7).
        int changedFlags = R0_2.a(this.changed | 1);
        boolean error = this.error;
        ComposeFunction2 content = this.content;
        OtpComponentsKt.OtpInputField(this.modifier, this.leadingModifier, this.trailingModifier, this.code, this.length, this.enabled, error, content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
