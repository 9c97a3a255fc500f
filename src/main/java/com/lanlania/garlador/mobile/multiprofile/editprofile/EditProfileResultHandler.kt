package com.lanlania.garlador.mobile.multiprofile.editprofile

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditProfileResultHandler(
    private val target: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * Kind 0 expects p2 to be a Bundle and target the fragment, or the casts throw.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val bundle = p2 as Bundle
                // Only a set lock-request flag navigates; Unit is returned either way.
                if (bundle.getBoolean("argIsActiveProfileLockRequested")) {
                    val vm = (target as EditProfileComposeFragment).getViewModel()
                    vm.navigateTo(EditProfileDestinations.LockProfile)
                }
                Unit
            }
            // The account confirmed itself for the advanced settings.
            1 -> {
                if ((p2 as Bundle).getBoolean("isEditProfileRequested")) {
                    (target as EditProfileComposeFragment).getViewModel().navigateTo(EditProfileDestinations.AdvancedSettings)
                }
                Unit
            }
            // The account confirmed itself for removing the lock: the switch is turned off again,
            // now with a sign to send.
            2 -> {
                if ((p2 as Bundle).getBoolean("argIsDeactiveProfileLockRequested")) {
                    (target as EditProfileComposeFragment).getViewModel().onLockToggled(false)
                }
                Unit
            }
            // Another screen changed the profile: it is read again.
            3 -> {
                val vm = (target as EditProfileComposeFragment).getViewModel()
                vm.viewModelScope.launch { vm.fetchSingleProfileInfo(vm.pendingProfileId) }
                Unit
            }
            // The lock screen's answer: a set PIN turns the switch on and is confirmed by a toast.
            4 -> {
                val isLocked = (p2 as Bundle).getBoolean("isLockSuccessful")
                val fragment = target as EditProfileComposeFragment
                fragment.getViewModel().isLockRequested = isLocked
                fragment.getViewModel().onLockToggled(isLocked)
                if (isLocked) {
                    fragment.showAndHideToastWithDelay(EditProfileComposables.showToastComposable, 5000L)
                }
                Unit
            }
            // Dependency definition that provides the captured string
            else -> target as String
        }
    }
}
