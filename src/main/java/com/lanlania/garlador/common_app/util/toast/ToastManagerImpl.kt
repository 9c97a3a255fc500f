/*
 * Shows one toast view at a time on the lifecycle's coroutine scope and hides it when the
 * lifecycle stops or is destroyed. showToast replaces any running toast job, and the new job calls
 * hideToast to reset the previously shown view before fading in the new one, which it stores
 * weakly in currentView.
 */
package com.lanlania.garlador.common_app.util.toast

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.lanlania.garlador.utils.extension.cancelAnimations
import com.lanlania.garlador.utils.extension.fadeIn
import com.lanlania.garlador.utils.extension.fadeOut
import com.lanlania.garlador.utils.extension.resetAlpha
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ToastManagerImpl(private val lifecycle: Lifecycle) : LifecycleEventObserver,
    ToastManager {
    private val scope: CoroutineScope = lifecycle.coroutineScope
    private val fadeDuration: Long = 200
    private var currentView: WeakReference<View>? = null
    private var toastJob: Job? = null

    init {
        // Registration is skipped for an already destroyed lifecycle, so such an instance never
        // gets stop or destroy events.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(this)
        }
    }

    override fun showToast(view: View, duration: Long) {
        toastJob?.cancel()
        toastJob = scope.launch {
            hideToast()
            currentView = WeakReference(view)
            view.isVisible = true
            view.fadeIn(fadeDuration)
            // Holds for duration plus one fade after fadeIn returns; with duration 2000 the
            // fade-out starts 2200 ms later and the view is hidden 200 ms after that.
            delay(duration + fadeDuration)
            view.fadeOut(fadeDuration)
            delay(fadeDuration)
            view.isVisible = false
        }
    }

    fun hideToast() {
        currentView?.get()?.let {
            it.isVisible = false
            it.cancelAnimations()
            it.resetAlpha()
        }
        currentView?.clear()
        currentView = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Once destroyed, the observer unregisters itself after hiding the toast.
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            hideToast()
            lifecycle.removeObserver(this)
        }
        when (event) {
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_STOP -> hideToast()
            else -> Unit
        }
    }
}
