/*
 * Targets the edit-profile view model can navigate to; None is its starting destination.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

enum class EditProfileDestinations {
    None,
    LockProfile,
    AuthenticationOptions,
    ChooseAvatar,
    AdvancedSettings,
    PreviousFragment,
    PreviousActivity,
    PlaybackSettings
}
