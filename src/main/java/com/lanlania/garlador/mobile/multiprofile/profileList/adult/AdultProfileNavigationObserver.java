package com.lanlania.garlador.mobile.multiprofile.profileList.adult;

import androidx.lifecycle.Observer;

import app.di.contracts.SafeNavigationKt;
import androidx.navigation.fragment.NavHostFragment;

public final class AdultProfileNavigationObserver implements Observer {
    public final ProfileListFragment this$0;

    public AdultProfileNavigationObserver(ProfileListFragment profileListFragment) {
        this.this$0 = profileListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The value is cast but never read, so only null passes the cast. Each emission navigates
        // with NavigateProfileListToUserTaste(true).
        Void event = (Void) obj;
        ProfileListFragment profileListFragment = this.this$0;
        SafeNavigationKt.safeNavigate(NavHostFragment.findNavController(profileListFragment), new NavigateProfileListToUserTaste(true));
    }
}
