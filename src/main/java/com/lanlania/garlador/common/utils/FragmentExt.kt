/*
 * Fragment extension that ties repeated suspend work to the fragment's view lifecycle instead of
 * the fragment's own lifecycle.
 */
package com.lanlania.garlador.common.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] each time the fragment's view lifecycle
 * reaches [minActiveState].
 * See [androidx.lifecycle.repeatOnLifecycle] */
inline fun Fragment.repeatOnViewLifecycleOwner(
    minActiveState: Lifecycle.State,
    crossinline block: suspend CoroutineScope.() -> Unit
) {
    // viewLifecycleOwner throws if no view exists, so call this from onViewCreated or later.
    viewLifecycleOwner.lifecycleScope.launch {
        // The block is cancelled below minActiveState and relaunched on return. Everything ends
        // when the view is destroyed.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) { block() }
    }
}
