/*
 * Invoke operator with a CoroutineScope receiver that clears the view model's loading flag after a
 * short wait.
 */
package com.lanlania.garlador.mobile.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshContentCoroutine(
  private val homeFragment: HomeFragment
) {
  suspend operator fun CoroutineScope.invoke() {
    // The loading flag keeps its current value for 500 ms before it is set to false.
    delay(500)
    homeFragment.getViewModel().isLoading.value = false
  }
}
