package com.lanlania.garlador.utils.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/** Runs [block] for each value the live data gives while [owner] is active. */
fun <T> LiveData<T>.handle(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { block(it) }
}

/** Runs [block] for each value of the flow while [owner] is started. */
fun <T> Flow<T>.handle(owner: LifecycleOwner, block: suspend (T) -> Unit) {
    owner.collectLifeCycle(this, block)
}
