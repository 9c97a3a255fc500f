/*
 * Keeps every argument of OtpFieldsKt.OtpScreen plus the caller's change flags. The arguments are
 * a modifier, a FocusRequester, an OtpTimerState, one Function1 and five Callback0 handlers. When
 * invoked with a Composer, it re-runs OtpScreen with them.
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

public final class OtpFocusContent implements ComposeFunction2 {

    public final int changed;

    public final Modifier modifier;

    /**
     * The same FocusRequester instance is handed over on every invoke, so focus requests keep
     * targeting that one requester.
     */
    public final FocusRequester focusRequester;

    public final OtpTimerState state;

    public final Callback0 onCodeChanged;

    /**
     * Typed Function1, unlike the other handlers, so OtpScreen can pass it one argument.
     */
    public final Function1 onResend;

    public final Callback0 onComplete;

    public final Callback0 onDone;

    public final Callback0 onTimeout;

    public final Callback0 onClear;

    public OtpFocusContent(Modifier modifier, FocusRequester focusRequester, OtpTimerState state, Callback0 onCodeChanged, Function1 onResend, Callback0 onComplete, Callback0 onDone, Callback0 onTimeout, Callback0 onClear, int changed) {
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.state = state;
        this.onCodeChanged = onCodeChanged;
        this.onResend = onResend;
        this.onComplete = onComplete;
        this.onDone = onDone;
        this.onTimeout = onTimeout;
        this.onClear = onClear;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only this field's flags feed the call, with bit 0 forced on; for example, 8 becomes 9.
        int changedFlags = R0_2.a(this.changed | 1);
        Callback0 onTimeout = this.onTimeout;
        Callback0 onClear = this.onClear;
        OtpFieldsKt.OtpScreen(this.modifier, this.focusRequester, this.state, this.onCodeChanged, this.onResend, this.onComplete, this.onDone, onTimeout, onClear, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
