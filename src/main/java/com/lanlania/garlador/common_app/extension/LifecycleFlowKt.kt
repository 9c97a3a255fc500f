/*
 * Bridges Kotlin flows into Compose state. Flows are collected only while a lifecycle is at or
 * above a given state, and several Boolean flows can be merged into one.
 */
package com.lanlania.garlador.common_app.extension

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

/** Emits true while at least one of [flows] holds true. */
fun combineFlows(vararg flows: Flow<Boolean>): Flow<Boolean> {
    // Emits only after every input flow has emitted at least once.
    return combine(flows.toList()) { values -> values.any { it } }
}

@Composable
fun <T> Flow<T>.collectFlowAsState(
    initial: T,
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State,
    context: CoroutineContext
): State<T> {
    return produceState(initial, this, lifecycle, minActiveState, context) {
        // Collection stops when the lifecycle drops below minActiveState and starts again when it
        // returns. Meanwhile the state keeps its last value.
        lifecycle.repeatOnLifecycle(minActiveState) {
            withContext(context) {
                this@collectFlowAsState.collect { value = it }
            }
        }
    }
}

@Composable
@SuppressLint("StateFlowValueCalledInComposition")
fun <T> StateFlow<T>.collectStateFlowAsState(): State<T> {
    // Starting from the StateFlow's current value means the first frame shows real data rather
    // than a placeholder.
    return collectFlowAsState(
        value,
        LocalLifecycleOwner.current.lifecycle,
        minActiveState = Lifecycle.State.STARTED,
        context = EmptyCoroutineContext
    )
}
