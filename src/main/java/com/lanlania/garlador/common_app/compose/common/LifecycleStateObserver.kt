/*
 * Copies the owner's current lifecycle state into a Compose MutableState on every lifecycle event,
 * so composables reading that state recompose when it changes.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver(
    private val state: MutableState<Lifecycle.State>
): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        state.value = source.lifecycle.currentState
    }
}
