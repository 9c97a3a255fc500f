package com.lanlania.garlador.usermenu_mo;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.common_app.appcommon.viewmodels.NotificationBadgeViewModel;

import dc.a_2;

import kotlin.Unit;

import kotlinx.coroutines.g_2;

public final class UserMenuOnResumeAction implements a_2 {
    public final UserMenuFragment fragment;

    public UserMenuOnResumeAction(UserMenuFragment userMenuFragment) {
        this.fragment = userMenuFragment;
    }

    @Override
    public final Object invoke() {
        UserMenuFragment fragment = this.fragment;
        // Reloads the user data, the badge and the profile list for a logged-in user.
        if (fragment.getViewModel().userRepository.isLoggedIn()) {
            UserMenuViewModel model = fragment.getViewModel();
            // Both requests are given the view model's scope, so they belong to the view model
            // rather than to this fragment.
            g_2.b(ViewModelKt.getViewModelScope(model), null, null, new UserMenuViewModel$getUserData$1(model, null), 3);
            ((NotificationBadgeViewModel) fragment.notificationBadgeViewModel.getValue()).refresh(true);
            g_2.b(ViewModelKt.getViewModelScope(model), null, null, new UserMenuViewModel$getProfileList$1(model, null), 3);
        }
        // When the user is logged out, nothing is refreshed and the action returns at once.
        return Unit.INSTANCE;
    }
}
