/*
 * Lock switch state for the edit-profile screen; true means locked.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

data class EditProfileLockUiState(
    val locked: Boolean = false
)
