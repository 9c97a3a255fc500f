package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.mobile.R

/**
 * The profile list's actions in the multi-profile graph.
 */
object ProfileListFragmentDirections {
    fun actionProfileListFragmentToNavPin(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileListFragment_to_navPin)

    /**
     * Authentication before the change the reason names; adding a profile marks the request as an
     * add. A direct edit is one opened from outside the profile list, for the given profile.
     */
    fun createAdultAuthRequest(
        reason: AuthenticationRequestReason,
        profileId: Long = 0L,
        isDirectEdit: Boolean = false
    ): NavDirections =
        NavigateProfileListToAuthenticationOptions(
            authenticationReason = reason,
            isAdd = reason == AuthenticationRequestReason.AddNewProfile,
            isEdit = reason == AuthenticationRequestReason.EditProfileSetting,
            isDirectEdit = isDirectEdit,
            profileID = profileId
        )

    fun actionProfileListFragmentToAddProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileListFragment_to_addProfileFragment)

    fun navigateProfileListToEditProfile(profileId: Long = 0L): NavDirections =
        NavigateProfileListToEditProfile(profileId)
}
