/*
 * Handler that passes a chosen user profile to the view model's switchProfile; its parameter type
 * admits only the UserProfileUiModel case of ProfileItemUiModel.
 */
package com.lanlania.garlador.mobile.home

import com.lanlania.garlador.common_app.model.profile.ProfileItemUiModel

class SwitchProfileHandler(
  private val viewModel: HomeViewModel
) : Function1<ProfileItemUiModel.UserProfileUiModel, Unit> {
  override operator fun invoke(profile: ProfileItemUiModel.UserProfileUiModel) {
    viewModel.switchProfile(profile)
  }
}
