/*
 * Callable that runs the fragment's initial tasks each time it is invoked.
 */
package com.lanlania.garlador.mobile.home

class InitialTasks(
  private val homeFragment: HomeFragment
) : () -> Unit {
  override operator fun invoke() {
    homeFragment.initialTasks()
  }
}
