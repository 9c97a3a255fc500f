/*
 * Behaves the same as ToolbarProfileClick, forwarding to the fragment's profile picture handler.
 */
package com.lanlania.garlador.mobile.home

class ToolbarProfileClickAlt(
  private val homeFragment: HomeFragment
) : () -> Unit {
  override operator fun invoke() {
    homeFragment.onProfilePictureClicked()
  }
}
