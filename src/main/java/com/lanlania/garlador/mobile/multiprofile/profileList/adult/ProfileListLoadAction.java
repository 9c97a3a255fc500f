/*
 * Callback that hands the profile list view model's viewModelScope and a new getProfileList
 * coroutine body to BuildersKt.b each time it is invoked.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult;

import androidx.lifecycle.ViewModelKt;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class ProfileListLoadAction implements Callback0 {
    public final ProfileListViewModel this$0;

    public ProfileListLoadAction(ProfileListViewModel profileListViewModel) {
        this.this$0 = profileListViewModel;
    }

    @Override
    public final Object invoke() {
        ProfileListViewModel profileListViewModel = this.this$0;
        // Using viewModelScope ties the work to the view model, whose scope is cancelled when the
        // view model is cleared.
        BuildersKt.b(ViewModelKt.getViewModelScope(profileListViewModel), null, null, new ProfileListViewModel$getProfileList$1$1(profileListViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
