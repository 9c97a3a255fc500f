/*
 * Runs one of two HomeFragment actions. Kind 0 returns whatever fragment.N() returns. Any other
 * kind reads authNavigator through getValue, calls AuthNavigator.navigate with it and
 * fragment.O(), and returns Unit.
 */
package com.lanlania.garlador.mobile.home;

import com.lanlania.garlador.common_app.navigation.AuthNavigator;

public final class HomeFragmentActionLambda implements dc.a_2 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentActionLambda(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return this.fragment.N();
            default:
                {
                    HomeFragment fragment = this.fragment;
                    // The getValue result is cast to AuthNavigator, so any other value there
                    // throws ClassCastException.
                    AuthNavigator.navigate((AuthNavigator) fragment.authNavigator.getValue(), fragment.O());
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
