/*
 * Runs a suspending block in the fragment's lifecycle scope, restarting it each time the lifecycle
 * reaches minActiveState and cancelling it when the lifecycle falls below that state.
 */
package com.lanlania.garlador.utils.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Fragment.repeatOnLifecycleOwner(
    minActiveState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        // Suspends until the lifecycle is destroyed, so the launched coroutine lasts for the
        // fragment's whole lifetime.
        lifecycle.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}
