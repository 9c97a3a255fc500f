/*
 * Reads the stored profile ID text and returns it as a Long, or null when it does not parse as a
 * number.
 */
package com.lanlania.garlador.mobile.home

class ProfileIdGetter(
  private val viewModel: HomeViewModel
) : () -> Long? {
  override operator fun invoke(): Long? = viewModel.sharedPreferenceManager.getProfileId().toLongOrNull()
}
