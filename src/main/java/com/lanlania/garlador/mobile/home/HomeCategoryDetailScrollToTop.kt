/*
 * Callable that scrolls a lazy list back to its first item, launching the suspending scroll call
 * in the supplied coroutine scope.
 */
package com.lanlania.garlador.mobile.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeCategoryDetailScrollToTop(
  private val scope: CoroutineScope,
  private val lazyListState: LazyListState,
) : () -> Unit {
  override operator fun invoke() {
    scope.launch {
      lazyListState.scrollToItem(0)
    }
  }
}
