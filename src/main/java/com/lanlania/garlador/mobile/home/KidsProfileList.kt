/*
 * Callable that reports opening home to the fragment's analytics tracker, passing it the result of
 * O().
 */
package com.lanlania.garlador.mobile.home

class KidsProfileList(
  private val homeFragment: HomeFragment
) : () -> Unit {
  override operator fun invoke() {
    homeFragment.analyticsTracker.value.openHome(homeFragment.O())
  }
}
