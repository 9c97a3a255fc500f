/*
 * A no-argument callback that binds one profile to a selection handler, so invoking it hands that
 * profile on.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import app.di.results.ProfileListItem

class ProfileSelectCallback(
    private val onSelect: (ProfileListItem.UserProfileUiModel) -> Unit,
    private val profile: ProfileListItem.UserProfileUiModel,
) : Function0<Unit> {
    override fun invoke() {
        onSelect(profile)
    }
}
