package com.lanlania.garlador.common.constant

/**
 * Why the user is asked to authenticate; passed as a navigation argument to the authentication
 * screens, which act on it once the password or code is checked.
 */
enum class AuthenticationRequestReason {
    EditProfileSetting,
    AddNewProfile,
    ActivateProfileLock,
    DeactivateProfileLock,
    DeleteProfile,
    ForgetProfileLock
}
