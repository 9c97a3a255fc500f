/*
 * Holds the text, three actions and two flags for one SplashScreenKt.SplashScreenContent call and
 * replays it from invoke with the given composer, returning Unit.
 */
package com.lanlania.garlador.splash_mo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SplashScreenLambda implements ComposeFunction2 {
    public final String text;
    public final Callback0 firstAction;
    public final Callback0 secondAction;
    public final Callback0 thirdAction;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int changed;

    /**
     * The three Callback0 parameters and the two booleans are matched only by position. Invoke
     * forwards them in this same order, so reordering either group changes which action or flag
     * the screen receives.
     */
    public SplashScreenLambda(String text, Callback0 firstAction, Callback0 secondAction, Callback0 thirdAction, boolean firstFlag, boolean secondFlag, int changed) {
        this.text = text;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object obj) {
        SplashScreenKt.SplashScreenContent(this.text, this.firstAction, this.secondAction, this.thirdAction, this.firstFlag, this.secondFlag, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
