/*
 * Builds a StateFlow that starts at initialValue and is then fed by a suspending block running in
 * the ViewModel's scope, which stops the block when the ViewModel is cleared.
 */
package com.lanlania.garlador.utils.extension

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

fun <T> ViewModel.stateFlowOf(
    initialValue: T,
    block: suspend (MutableStateFlow<T>) -> Unit
): StateFlow<T> = MutableStateFlow(initialValue).apply {
    // The flow is returned before the block runs, so collectors first see initialValue.
    viewModelScope.launch {
        block(this@apply)
    }
}
