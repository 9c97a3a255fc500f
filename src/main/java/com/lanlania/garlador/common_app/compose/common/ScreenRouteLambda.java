/*
 * Calls one of three composables according to screenType: 0 goes to the clickable header, 1 to the
 * cold-start cancel button, and every other value to the splash logo animation. Each branch
 * receives the changed mask with its lowest bit set and passed through R0_2.a, then the composer,
 * actionBar and body, in that order.
 */
package com.lanlania.garlador.common_app.compose.common;

import androidx.compose.runtime.R0_2;

import com.lanlania.garlador.splash_mo.ui.SplashScreenKt;

public final class ScreenRouteLambda implements functions.ComposeFunction2 {
    public final int $$changed;
    public final androidx.compose.ui.h_2 $actionBar;
    public final functions.Callback0 $body;
    public final int screenType;

    /**
     * The constructor takes changed first and screenType second, unlike the field order. Callers
     * must pass them by this position.
     */
    public ScreenRouteLambda(int changed, int screenType, androidx.compose.ui.h_2 actionBar, functions.Callback0 body) {
        this.screenType = screenType;
        this.$actionBar = actionBar;
        this.$body = body;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int screenType = this.screenType;
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) rawComposer;
        ((Number) rawChanged).intValue();
        switch (screenType) {
            case 0:
                ClickableHeaderBar.Header(R0_2.a($$changed | 1), composer, $actionBar, $body);
                return kotlin.q_2.a;
            case 1:
                com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartComposables.CancelButton(R0_2.a($$changed | 1), composer, $actionBar, $body);
                return kotlin.q_2.a;
            // Any screenType other than 0 and 1, negatives included, lands here.
            default:
                SplashScreenKt.AppLogoAnimation(R0_2.a($$changed | 1), composer, $actionBar, $body);
                return kotlin.q_2.a;
        }
    }
}
