/*
 * Builds the NavDirections the edit-profile screen navigates with. Four fixed actions carry no
 * arguments; the fifth goes to the authentication options and carries the reason and the profile
 * flags.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import com.lanlania.garlador.mobile.R

/**
 * The edit-profile screen's actions in the multi-profile graph.
 */
object EditProfileComposeFragmentDirections {
    fun actionEditProfileComposeFragmentToAdvancedSettingsComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editProfileComposeFragment_to_advancedSettingsComposeFragment)

    fun actionToPlaybackSettingsComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_playbackSettingsComposeFragment)

    fun actionEditProfileToChooseAvatar(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editProfile_to_chooseAvatar)

    fun actionEditProfileToLockProfileComposeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editProfile_to_lockProfileComposeFragment)

    /**
     * isEdit defaults to true only for EditProfileSetting, isAdd and isDirectEdit default to
     * false, and profileID defaults to 0, so a caller passes only the values that differ.
     */
    fun navigateToAuthenticationOptions(
        authenticationReason: AuthenticationRequestReason,
        isAdd: Boolean = false,
        isEdit: Boolean = authenticationReason == AuthenticationRequestReason.EditProfileSetting,
        isDirectEdit: Boolean = false,
        profileID: Long = 0L
    ): NavDirections =
        NavigateToAuthenticationOptions(authenticationReason, isAdd, isEdit, isDirectEdit, profileID)
}
