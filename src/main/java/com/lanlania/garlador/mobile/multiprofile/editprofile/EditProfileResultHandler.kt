package com.lanlania.garlador.mobile.multiprofile.editprofile

import android.os.Bundle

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
                    val vm = (target as EditProfileComposeFragment).viewModel
                    vm.navigateTo(EditProfileDestinations.LockProfile)
                }
                Unit
            }
            // Dependency definition that provides the captured string
            else -> target as String
        }
    }
}
