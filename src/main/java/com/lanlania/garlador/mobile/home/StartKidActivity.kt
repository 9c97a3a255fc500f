/*
 * Callable that asks the fragment to start the kid activity when invoked.
 */
package com.lanlania.garlador.mobile.home

class StartKidActivity(
  private val homeFragment: HomeFragment
) : () -> Unit {
  override operator fun invoke() {
    homeFragment.startKidActivity()
  }
}
