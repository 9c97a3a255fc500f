package com.lanlania.garlador.utils.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects [flow] while the owner is at least STARTED; collection stops below STARTED and starts
 * again when the owner returns to it.
 */
fun <T> LifecycleOwner.collectLifeCycle(flow: Flow<T>, collector: FlowCollector<T>) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

/** Collects [flow] while the owner is at least [state]. */
fun <T> LifecycleOwner.collectWithLifecycleState(flow: Flow<T>, state: Lifecycle.State, collector: FlowCollector<T>) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            flow.collect(collector)
        }
    }
}

fun <T> LifecycleOwner.collectLifeCycle(flow: Flow<T>, block: suspend (T) -> Unit) {
    collectLifeCycle(flow, FlowCollector { block(it) })
}

@JvmName("collectLifeCycleOf")
fun <T> collectLifeCycle(owner: LifecycleOwner, flow: Flow<T>, block: suspend (T) -> Unit) {
    owner.collectLifeCycle(flow, block)
}

/**
 * Like collectLifeCycle, but a new value cancels the block still running for the previous one.
 */
fun <T> LifecycleOwner.collectLatestLifeCycle(flow: Flow<T>, block: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(block)
        }
    }
}

/** The same, but collecting only while the lifecycle is at least [minActiveState]. */
fun <T> LifecycleOwner.collectLatestLifeCycle(flow: Flow<T>, minActiveState: Lifecycle.State, block: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(minActiveState) {
            flow.collectLatest(block)
        }
    }
}

fun <T> Flow<T>.collectWithLifeCycle(owner: LifecycleOwner, collector: FlowCollector<T>) {
    owner.collectLifeCycle(this, collector)
}

/**
 * Delivers every value, null included: the Void events of the view models carry null.
 */
fun <T> LiveData<T>.observeNotNull(owner: LifecycleOwner, block: (T) -> Unit) {
    observe(owner) { block(it) }
}

fun <T> Flow<T>.observeNotNull(owner: LifecycleOwner, block: (T) -> Unit) {
    owner.collectLifeCycle(this) { block(it) }
}
