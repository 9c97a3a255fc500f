/*
 * One-argument callback bound to a KidsMediaListFragment. Selector 0 records the given string in
 * the fragment's lastSource. Any other selector passes the fragment's activity to the
 * HomeNavigator's navigate and then finishes that activity.
 */
package com.lanlania.garlador.media_list_mo.kid;

import android.app.Activity;

import app.di.contracts.HomeNavigator;

public final class KidsMediaListCallback implements kotlin.jvm.functions.Function1 {
    public final KidsMediaListFragment fragment;
    public final int selector;

    public KidsMediaListCallback(KidsMediaListFragment kidsMediaListFragment, int selector) {
        this.selector = selector;
        this.fragment = kidsMediaListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // Casting null to String succeeds, so a null argument sets lastSource to null.
                String str = (String) obj;
                this.fragment.lastSource = str;
                return kotlin.Unit.INSTANCE;
            default:
                KidsMediaListFragment kidsMediaListFragment = this.fragment;
                // The argument is ignored in this branch. When no activity is returned, nothing
                // happens and Unit is still returned.
                Activity activity = kidsMediaListFragment.M();
                if (activity != null) {
                    HomeNavigator.DefaultImpls.navigate((HomeNavigator) kidsMediaListFragment.homeNavigator.getValue(), activity);
                    // finish runs only after navigate has been handed the activity.
                    activity.finish();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
