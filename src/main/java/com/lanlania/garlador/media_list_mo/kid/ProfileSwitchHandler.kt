package com.lanlania.garlador.media_list_mo.kid

import com.lanlania.garlador.common_app.model.profile.ProfileItemUiModel

/**
 * Forwards the chosen user profile unchanged to the view model's switchProfile.
 */
internal class ProfileSwitchHandler(
    private val `receiver`: KidMediaListViewModel,
) : (ProfileItemUiModel.UserProfileUiModel) -> Unit {
  public override fun invoke(p1: ProfileItemUiModel.UserProfileUiModel) {
    receiver.switchProfile(p1)
  }
}
