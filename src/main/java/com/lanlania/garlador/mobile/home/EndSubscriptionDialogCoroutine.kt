/*
 * Invoke operator with a CoroutineScope receiver that hands ending the subscription to the helper
 * held by the fragment's view model.
 */
package com.lanlania.garlador.mobile.home

import kotlinx.coroutines.CoroutineScope

class EndSubscriptionDialogCoroutine(
  private val homeFragment: HomeFragment
) {
  operator fun CoroutineScope.invoke() {
    homeFragment.getViewModel().endSubscriptionHelper.handleEndSubscription()
  }
}
