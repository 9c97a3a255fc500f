/*
 * Re-emits the source flow's latest value whenever a trigger flow emits, and drops the trigger's
 * own value.
 */
package sdk.main.core.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun <V, T : Flow<V>> T.refreshWith(r: RefreshStateFlow): Flow<V> {
    // combine emits nothing until both flows have produced at least one value.
    return this.combine(r) { o1, _ ->
        o1
    }
}

fun <T> Flow<T>.refreshWith(r: Flow<*>): Flow<T> {
    return combine(r) { o1, _ ->
        o1
    }
}
