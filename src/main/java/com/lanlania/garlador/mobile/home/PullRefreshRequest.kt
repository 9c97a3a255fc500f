/*
 * Callable that forwards a pull-to-refresh gesture to the view model's content refresh request.
 */
package com.lanlania.garlador.mobile.home

class PullRefreshRequest(
  private val viewModel: HomeViewModel
) : () -> Unit {
  override operator fun invoke() {
    viewModel.requestRefreshContent()
  }
}
