/*
 * Compose helpers: one turns a State into a remembered getter, and the other exposes the current
 * owner's lifecycle state as observable state that stays in sync while in composition.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle

@Composable
fun <T> State<T>.rememberStateGetter(): () -> T {
    // With id 0 the getter returns state.value when it is called, not when it is created. The cast
    // to () -> T is unchecked.
    return remember(this) { DetivedStateLambda(this, 0) as () -> T }
}
@Composable
fun rememberLifecycleState(): MutableState<Lifecycle.State> {
    val currentOwner = LocalLifecycleOwner.current
    val state = remember { mutableStateOf(currentOwner.lifecycle.currentState) }
    // Keyed on Unit, so the observer is registered once per entry into composition, and the
    // returned handle removes it on exit.
    DisposableEffect(Unit) {
        val observer = LifecycleStateObserver(state)
        currentOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(currentOwner, observer)
    }
    return state
}
