/*
 * Shows a view for a set time inside the lifecycle's coroutine scope, then hides it, and clears it
 * when the lifecycle stops or is destroyed. Each call to a cancels the earlier job and runs d
 * first, so only the latest view is tracked, through a weak reference.
 */
package com.lanlania.garlador.common_app.util

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.microsoft.clarity.et.r
import com.microsoft.clarity.pl.c
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToastManagerImpl(private val lifecycle: Lifecycle) : LifecycleEventObserver, c {
    private val animDuration = 200L
    private var scope: CoroutineScope = lifecycle.coroutineScope
    private var viewRef: WeakReference<View>? = null
    private var job: Job? = null

    /**
     * No observer is added once the lifecycle is already destroyed.
     */
    init {
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(this)
        }
    }

    /**
     * With duration 1000 the view turns visible at 0 ms, r.d runs at 1200 ms and the view is
     * hidden at 1400 ms.
     */
    override fun a(view: View, duration: Long) {
        job?.cancel()
        job = scope.launch {
            d()

            viewRef = WeakReference(view)
            view.isVisible = true
            r.g(view, animDuration)
            delay(duration + animDuration)
            r.d(view, animDuration)
            delay(animDuration)
            view.isVisible = false
        }
    }

    /**
     * Does nothing when no view is held or it was collected; clearing the reference makes repeated
     * calls harmless.
     */
    override fun d() {
        viewRef?.get()?.let { view ->
            view.isGone = true
            r.b(view)
            r.c(view)
        }
        viewRef?.clear()
        viewRef = null
    }

    /**
     * On destroy d runs twice, the second time as a no-op, and the observer is removed.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            d()
            lifecycle.removeObserver(this)
        }
        when (event) {
            Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> {
                d()
            }

            else -> {}
        }
    }
}
