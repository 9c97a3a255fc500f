/*
 * Turns checkProfilePolicy on the fragment into a (Boolean) -> Unit observer, passing each flag
 * unchanged.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kidsMovie

internal class SubscribeViewsProfilePolicyObserver(
  private val receiver: SingleMovieKidsFragment,
) : (Boolean) -> Unit {
  override fun invoke(isHasProfileOfAnimation: Boolean) {
    receiver.checkProfilePolicy(isHasProfileOfAnimation)
  }
}
