/*
 * Observer that, on each emitted event, navigates from the profile list fragment to the user taste
 * destination through safeNavigate, using the fragment's NavController.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult;

import androidx.lifecycle.Observer;

import app.di.contracts.SafeNavigationKt;
import androidx.navigation.fragment.NavHostFragment;

public final class AdultProfileNavigationObserver implements Observer {
    public final ProfileListFragment fragment;

    public AdultProfileNavigationObserver(ProfileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The value only signals that navigation is due: it is cast to Void and not otherwise
        // used, so only null can pass the cast.
        Void event = (Void) obj;
        ProfileListFragment profileListFragment = this.fragment;
        SafeNavigationKt.safeNavigate(NavHostFragment.findNavController(profileListFragment), new NavigateProfileListToUserTaste(true));
    }
}
