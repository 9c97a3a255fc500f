/*
 * Bound to one UserMenuFragment, and refreshes that fragment's user, notification and profile data
 * only while UserDataKeeper reports a token.
 */
package com.lanlania.garlador.usermenu_mo;

import com.lanlania.garlador.common_app.appcommon.viewmodels.NotificationBadgeViewModel;

import com.lanlania.garlador.userkeeper.UserDataKeeper;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UserMenuOnResumeAction implements Function0<Unit> {
    public final UserMenuFragment fragment;

    public UserMenuOnResumeAction(UserMenuFragment userMenuFragment) {
        this.fragment = userMenuFragment;
    }

    @Override
    public final Unit invoke() {
        UserMenuFragment fragment = this.fragment;
        // Reloads the user data, the badge and the profile list for a logged-in user.
        if (UserDataKeeper.INSTANCE.hasToken()) {
            // getViewModel must return a UserMenuViewModel, or this cast throws
            // ClassCastException.
            UserMenuViewModel model = (UserMenuViewModel) fragment.getViewModel();
            model.getUserData();
            // The steps run in sequence: user data first, then notifications with true, then the
            // profile list. Without a token none of them run and only Unit is returned.
            fragment.getNotificationBadgeViewModel().loadNotifications(true);
            fragment.loadProfileList();
        }
        return Unit.INSTANCE;
    }
}
