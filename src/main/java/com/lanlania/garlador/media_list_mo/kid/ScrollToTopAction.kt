/*
 * Suspend function object that jumps the lazy list to its first item without animation; the scope
 * argument is unused.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToTopAction(private val scrollState: LazyListState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        scrollState.scrollToItem(0)
    }

}
