/*
 * One-shot navigation requests the profile list view model emits: authentication for a given
 * reason, editing of a profile by id, or the pin code screen.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import com.lanlania.garlador.common.constant.AuthenticationRequestReason

sealed class ProfileListNavigation {
    data class NavigateToAuthenticationOptionsFragment(val authenticationRequestReason: AuthenticationRequestReason) :
        ProfileListNavigation()

    data class NavigateToEditProfileFragment(val profileId: Long) : ProfileListNavigation()
    data object NavigateToPinCodeFragment : ProfileListNavigation()
}
