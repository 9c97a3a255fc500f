/*
 * Captures every argument of AddProfileScreenKt.AddProfileScreen, including the caller's change
 * flags. When invoked with a Composer, it calls that composable again with the same inputs.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;

public final class AddProfileContent implements ComposeFunction2 {

    /**
     * Compose change-tracking bits from the original call, kept because invoke does not use its
     * own int argument.
     */
    public final int changed;

    public final Modifier modifier;

    public final AddProfileModel state;

    public final Callback0 onSubmit;

    public final Callback0 onCancel;

    public final Callback0 onRetry;

    public final Callback0 onNext;

    /**
     * This is the only handler typed Function1, so it takes one argument, unlike the Callback0
     * handlers.
     */
    public final Function1 onDismiss;

    public final AppWindowSizeClass themeConfig;

    public final Callback0 onError;

    public AddProfileContent(Modifier modifier, AddProfileModel state, Callback0 onSubmit, Callback0 onCancel, Callback0 onRetry, Callback0 onNext, Function1 onDismiss, AppWindowSizeClass themeConfig, Callback0 onError, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onNext = onNext;
        this.onDismiss = onDismiss;
        this.themeConfig = themeConfig;
        this.onError = onError;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on before the flags reach the composable; for example, a stored 6
        // becomes 7.
        int changedFlags = R0_2.a(this.changed | 1);
        AddProfileScreenKt.AddProfileScreen(this.modifier, this.state, this.onSubmit, this.onCancel, this.onRetry, this.onNext, this.onDismiss, this.themeConfig, this.onError, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
