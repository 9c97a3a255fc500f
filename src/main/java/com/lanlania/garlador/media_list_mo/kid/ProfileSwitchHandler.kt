/*
 * Forwards the chosen user profile, unchanged, to switchProfile on the kid media list view model.
 */
package com.lanlania.garlador.media_list_mo.kid

import app.di.results.ProfileListItem

internal class ProfileSwitchHandler(
    private val `receiver`: KidMediaListViewModel,
) : (ProfileListItem.UserProfileUiModel) -> Unit {
  public override fun invoke(profile: ProfileListItem.UserProfileUiModel) {
    receiver.switchProfile(profile)
  }
}
