package com.lanlania.garlador.utils.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import formatting.ModuleRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Runs [onEvent] for each value [event] delivers while this owner is active. */
fun <T> LifecycleOwner.observeEvent(event: LiveData<T>, onEvent: (T) -> Unit) {
    event.observe(this) { onEvent(it) }
}

/** Runs [onValue] for each value [data] holds while this owner is active. */
fun <T> LifecycleOwner.observe(data: LiveData<T>, onValue: (T) -> Unit) {
    data.observe(this) { onValue(it) }
}

/** Collects [flow] while this owner is started, running the suspending [onValue] for each value. */
fun <T> LifecycleOwner.observeSuspend(flow: Flow<T>, onValue: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { onValue(it) } }
    }
}

/** The number written in the app's digits. */
fun String.formatNumber(): String = ModuleRegistry.formatNumberText(this)
