/*
 * Callable that forwards a toolbar profile click to the fragment's profile picture handler.
 */
package com.lanlania.garlador.mobile.home

class ToolbarProfileClick(
  private val homeFragment: HomeFragment
) : () -> Unit {
  override operator fun invoke() {
    homeFragment.onProfilePictureClicked()
  }
}
