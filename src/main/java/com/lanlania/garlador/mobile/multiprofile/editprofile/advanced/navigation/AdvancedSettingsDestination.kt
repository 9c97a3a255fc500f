/*
 * Targets the advanced settings screen can navigate to, plus None.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.navigation

enum class AdvancedSettingsDestination {
    None,
    AuthenticationOptions,
    SelectNewProfile,
    ProfileList,
    PreviousFragment,
}
