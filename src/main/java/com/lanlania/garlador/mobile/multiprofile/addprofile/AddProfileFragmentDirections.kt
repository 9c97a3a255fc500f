package com.lanlania.garlador.mobile.multiprofile.addprofile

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
}
