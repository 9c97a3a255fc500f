/*
 * Suspend function object that waits 500 milliseconds, then sets the fragment's pullRefreshHidden
 * state to false; the scope argument is unused.
 */
package com.lanlania.garlador.media_list_mo.kid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HidePullRefreshDelayed(private val fragment:KidsMediaListFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(500)
        fragment.pullRefreshHidden.value = false
    }

}
