/*
 * Mirrors a StateFlow into a HistoryStateFlow, so the copy also exposes the previous value.
 */
package sdk.main.core.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> StateFlow<T>.withHistory(scope: CoroutineScope): HistoryStateFlow<T> {
    // The mirror starts from the source's current value, and the collector keeps it updated only
    // while scope stays active.
    val flow = HistoryStateFlow(value)
    scope.launch {
        this@withHistory.collectLatest { flow.value = it }
    }
    return flow
}
