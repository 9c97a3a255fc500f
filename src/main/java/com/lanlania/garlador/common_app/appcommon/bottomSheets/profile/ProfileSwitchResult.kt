package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

/**
 * Outcomes of MultiProfileDelegate.selectProfile. Cancel means the selected id was not in the
 * loaded profiles.
 */
sealed class ProfileSwitchResult {
    /**
     * Returned when the chosen profile's kids flag differs from the current mode.
     */
    object Dismiss : ProfileSwitchResult()

    // Defines the data holder used to open the PIN Code Dialog
    data class NavigatePinCode(
        val profileId: Long?,
    ) : ProfileSwitchResult()

    object AddProfile : ProfileSwitchResult()

    object Cancel : ProfileSwitchResult()

    object Refresh : ProfileSwitchResult()
}
