/*
 * Suspend Boolean handler that, for true, launches a scroll to the top in the stored scope and
 * returns without waiting; false does nothing.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTopOnChange(
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        if (value)
            scope.launch(block = ScrollToTopAction(scrollState))
    }

}
