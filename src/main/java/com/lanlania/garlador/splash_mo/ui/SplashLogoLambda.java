/*
 * Keeps the text, action, modifier and six long values of one InstallAppTvScreenKt.ActionButton
 * call and repeats that call from invoke with the supplied composer. Nothing is computed here:
 * invoke forwards every field unchanged, appends the composer and a changed mask with its low bit
 * set, and returns Unit.
 */
package com.lanlania.garlador.splash_mo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SplashLogoLambda implements ComposeFunction2 {
    public final String text;
    public final Callback0 action;
    public final Modifier modifier;
    public final long firstLong;
    public final long secondLong;
    public final long thirdLong;
    public final long fourthLong;
    public final long fifthLong;
    public final long sixthLong;
    public final int changed;

    /**
     * The six longs are passed through by position, so swapping any two arguments here swaps them
     * in the ActionButton call without a compile error.
     */
    public SplashLogoLambda(String text, Callback0 action, Modifier modifier, long firstLong, long secondLong, long thirdLong, long fourthLong, long fifthLong, long sixthLong, int changed) {
        this.text = text;
        this.action = action;
        this.modifier = modifier;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.thirdLong = thirdLong;
        this.fourthLong = fourthLong;
        this.fifthLong = fifthLong;
        this.sixthLong = sixthLong;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object obj) {
        InstallAppTvScreenKt.ActionButton(this.text, this.action, this.modifier, this.firstLong, this.secondLong, this.thirdLong, this.fourthLong, this.fifthLong, this.sixthLong, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
