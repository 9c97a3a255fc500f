/*
 * Suspend function object that collects the kid view model's download-allowed flow through
 * collectLatestLifeCycle, so each true value scrolls the list to the top.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.lazy.LazyListState
import com.lanlania.garlador.utils.extension.collectLatestLifeCycle
import kotlinx.coroutines.CoroutineScope

internal class ScrollOnDownloadAllowedCollector(
    private val fragment: KidsMediaListFragment,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Scrolls launch in the stored scope, not in the argument.
        fragment.collectLatestLifeCycle(fragment.kidViewModel.mutableDownloadAllowedFlow,
            ScrollToTopOnChange(scope, scrollState)
        )
    }

}
