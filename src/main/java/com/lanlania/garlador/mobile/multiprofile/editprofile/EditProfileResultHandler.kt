package com.lanlania.garlador.mobile.multiprofile.editprofile

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditProfileResultHandler(
    private val target: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * Kind 0 expects result to be a Bundle and target the fragment, or the casts throw.
     */
    override operator fun invoke(requestKey: Any?, result: Any?): Any? {
        return when (kind) {
            0 -> {
                val bundle = result as Bundle
                // Only a set lock-request flag navigates; Unit is returned either way.
                if (bundle.getBoolean("argIsActiveProfileLockRequested")) {
                    val vm = (target as EditProfileComposeFragment).getViewModel()
                    vm.navigateTo(EditProfileDestinations.LockProfile)
                }
                Unit
            }
            // The account confirmed itself for the advanced settings.
            1 -> {
                if ((result as Bundle).getBoolean("isEditProfileRequested")) {
                    (target as EditProfileComposeFragment).getViewModel().navigateTo(EditProfileDestinations.AdvancedSettings)
                }
                Unit
            }
            // The account confirmed itself for removing the lock: the switch is turned off again,
            // now with a sign to send.
            2 -> {
                if ((result as Bundle).getBoolean("argIsDeactiveProfileLockRequested")) {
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
                val isLocked = (result as Bundle).getBoolean("isLockSuccessful")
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
