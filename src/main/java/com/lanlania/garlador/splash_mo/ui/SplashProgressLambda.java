/*
 * Replays one SplashScreenKt.SplashProgress call from stored flags and actions, returning Unit and
 * ignoring the second invoke argument.
 */
package com.lanlania.garlador.splash_mo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SplashProgressLambda implements ComposeFunction2 {
    public final boolean firstFlag;
    public final Callback0 firstAction;
    public final Callback0 secondAction;
    public final boolean secondFlag;
    public final int changed;

    /**
     * The constructor takes changed first and the two flags last, unlike the field order. Callers
     * must follow this parameter order, because both actions share a type and both flags share a
     * type, so a mix-up still compiles.
     */
    public SplashProgressLambda(int changed, Callback0 firstAction, Callback0 secondAction, boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object obj) {
        SplashScreenKt.SplashProgress(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) composer, this.firstAction, this.secondAction, this.firstFlag, this.secondFlag);
        return Unit.INSTANCE;
    }
}
