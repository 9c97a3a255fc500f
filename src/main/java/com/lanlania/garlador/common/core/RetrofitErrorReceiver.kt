/*
 * Buffers events in one app-wide channel and lets an activity drain them into a callback, but only
 * while it is at least started.
 */
package com.lanlania.garlador.common.core

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Singleton that hands events sent through a channel to a collector.
 */
object RetrofitErrorReceiver {

    /**
     * CONFLATED keeps only the latest unreceived event, so sends never suspend and older events
     * are dropped.
     */
    val eventChannel = Channel<Any>(Channel.CONFLATED)

    fun AppCompatActivity.receiveEvents(
        collector: (Any?) -> Unit
    ) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The loop is cancelled below STARTED and restarts on return. Each event reaches
                // only one collector.
                for (event in eventChannel) collector(event)
            }
        }
    }
}
