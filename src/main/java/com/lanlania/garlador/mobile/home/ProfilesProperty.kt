/*
 * Wrapper whose get() reads the profiles from the view model's multi-profile delegate on every
 * call.
 */
package com.lanlania.garlador.mobile.home

class ProfilesProperty(
  private val viewModel: HomeViewModel
) {
  fun get() = viewModel.multiProfileDelegate.profiles
}
