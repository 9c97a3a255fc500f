package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <S, T> ChannelFlowOperator<S, T>.collectWithContextUndispatched(
    collector: FlowCollector<T>,
) {
    // Hands the collector straight to the operator's own collecting function.
    val block: suspend (FlowCollector<T>) -> Unit = { g(it) }
    // Called directly in the caller's coroutine, with no dispatch or context switch.
    block(collector)
}
