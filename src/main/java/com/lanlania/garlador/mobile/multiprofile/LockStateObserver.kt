/*
 * Handles each profile update by first storing it on the shared view model. Its lock flag then
 * decides what happens: true sends the user to the locked-profile screen, false saves the profile
 * session.
 */
package com.lanlania.garlador.mobile.multiprofile

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import com.garlador.repository.user.model.MultiProfileDataModel
import app.di.contracts.safeNavigateWithArgs
import com.lanlania.garlador.mobile.R

class LockStateObserver(private val viewModel: MultiProfileSharedViewModel, private val activity: MultiProfileActivity) : Observer<MultiProfileDataModel> {

    override fun onChanged(able: MultiProfileDataModel) {
        viewModel.profile = able
        val lock = able.isLock
        // A null lock flag makes no decision; only the stored profile is updated.
        if (lock != null) {
            if (lock) {
                activity.navController?.let {
                    // Popping up to the graph id inclusively clears the whole back stack, so Back
                    // cannot leave the locked screen. If the activity has no controller yet,
                    // nothing navigates.
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(it.graph.id, true)
                        .build()
                    it.safeNavigateWithArgs(
                        ActionOnlyNavDirections(R.id.action_global_profilelocked),
                        navOptions
                    )
                }
            } else {
                viewModel.saveProfileSession(true)
            }
        }
    }
}
