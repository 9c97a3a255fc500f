package com.lanlania.garlador.mobile.multiprofile.addprofile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanlania.garlador.common.constant.AuthenticationRequestReason

/**
 * The add-profile screen's actions in the multi-profile graph.
 */
object AddProfileFragmentDirections {
    /** Authentication before the change the reason names, for no particular profile. */
    fun actionGoToAuthentication(authenticationReason: AuthenticationRequestReason): NavDirections =
        NavigateAddProfileToAuthenticationOptions(
            authenticationReason = authenticationReason,
            isAdd = authenticationReason == AuthenticationRequestReason.AddNewProfile,
            isEdit = authenticationReason == AuthenticationRequestReason.EditProfileSetting,
            isDirectEdit = false,
            profileID = 0L
        )

    fun actionAddProfileToChooseAvatar(): NavDirections =
        ActionOnlyNavDirections(com.lanlania.garlador.mobile.R.id.action_addProfile_to_chooseAvatar)
}
