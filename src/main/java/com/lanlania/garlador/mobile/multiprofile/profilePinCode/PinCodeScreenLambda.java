/*
 * Restarts pinCodeContent with the seven values captured from its first call. invoke casts the
 * Composer argument and passes the captured values in the order the constructor took them. Only
 * changed is altered: it gets bit 0 set and goes through updateChangedFlags before it is passed
 * last.
 */
package com.lanlania.garlador.mobile.multiprofile.profilePinCode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

import app.model2.LockProfileUiModel;

public final class PinCodeScreenLambda implements ComposeFunction2 {
    public final LockProfileUiModel pinState;
    public final Function1 onSubmit;
    public final Callback0 onBack;
    public final Modifier modifier;
    /**
     * An AppWindowSizeClass, passed to pinCodeContent as its fifth argument.
     */
    public final AppWindowSizeClass errorHandler;
    public final Function1 onForgot;
    public final Callback0 onCancel;
    /**
     * Change mask of the first call; invoke ORs in 1, so 0 becomes 1 before updateChangedFlags.
     */
    public final int changed;

    public PinCodeScreenLambda(LockProfileUiModel pinState, Function1 onSubmit, Callback0 onBack, Modifier modifier, AppWindowSizeClass errorHandler, Function1 onForgot, Callback0 onCancel, int changed) {
        this.pinState = pinState;
        this.onSubmit = onSubmit;
        this.onBack = onBack;
        this.modifier = modifier;
        this.errorHandler = errorHandler;
        this.onForgot = onForgot;
        this.onCancel = onCancel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ProfilePinCodeScreenKt.pinCodeContent(this.pinState, this.onSubmit, this.onBack, this.modifier, this.errorHandler, this.onForgot, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
