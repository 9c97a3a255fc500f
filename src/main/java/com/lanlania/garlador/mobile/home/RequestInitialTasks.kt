/*
 * Callable that signals the view model's data-changed channel with Unit, without suspending.
 */
package com.lanlania.garlador.mobile.home

class RequestInitialTasks(
  private val viewModel: HomeViewModel
) : () -> Unit {
  override operator fun invoke() {
    // trySend does not suspend, and its result is not checked.
    viewModel.dataChangedChannel.trySend(Unit)
  }
}
