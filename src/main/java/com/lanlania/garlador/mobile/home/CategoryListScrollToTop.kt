/*
 * Callable that scrolls a lazy grid back to its first item, launching the suspending scroll call
 * in the supplied coroutine scope.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryListScrollToTop(
  private val scope: CoroutineScope,
  private val lazyGridState: LazyGridState,
) : () -> Unit {
  override operator fun invoke() {
    scope.launch {
      lazyGridState.scrollToItem(0)
    }
  }
}
