/*
 * Holds the arguments of OtpFieldsKt.OtpField and re-calls OtpField with them when invoked with a
 * Composer. The arguments are a modifier, a FocusRequester, the current code, a one-argument
 * onCodeChanged handler, a completion callback and the enabled and error states.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.otp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class OtpFocusLambda implements ComposeFunction2 {

    public final int changed;

    public final Modifier modifier;

    public final FocusRequester focusRequester;

    public final String code;

    /**
     * Here onCodeChanged is a Function1 taking one argument, whereas the field of that name in
     * OtpFocusContent is a Callback0.
     */
    public final Function1 onCodeChanged;

    public final Callback0 onComplete;

    public final boolean enabled;

    public final boolean error;

    public OtpFocusLambda(Modifier modifier, FocusRequester focusRequester, String code, Function1 onCodeChanged, Callback0 onComplete, boolean enabled, boolean error, int changed) {
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.code = code;
        this.onCodeChanged = onCodeChanged;
        this.onComplete = onComplete;
        this.enabled = enabled;
        this.error = error;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags come from the stored field, not from invoke's argument; bit 0 is set first, so a
        // stored 0 becomes 1.
        int changedFlags = R0_2.a(this.changed | 1);
        boolean enabled = this.enabled;
        boolean error = this.error;
        OtpFieldsKt.OtpField(this.modifier, this.focusRequester, this.code, this.onCodeChanged, this.onComplete, enabled, error, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
