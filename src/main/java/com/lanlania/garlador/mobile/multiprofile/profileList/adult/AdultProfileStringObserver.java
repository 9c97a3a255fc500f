/*
 * Observer that shows each non-null emitted string as an error toast in the profile list
 * fragment's context.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult;

import androidx.lifecycle.Observer;

import com.lanlania.garlador.common_app.extension.ContextExtKt;

public final class AdultProfileStringObserver implements Observer {
    public final ProfileListFragment fragment;

    public AdultProfileStringObserver(ProfileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String errorMessage = (String) obj;
        // Null values are skipped, and requireContext throws if the fragment is no longer attached
        // when a message arrives.
        if (errorMessage != null) {
            ContextExtKt.showErrorToast(this.fragment.requireContext(), errorMessage);
        }
    }
}
