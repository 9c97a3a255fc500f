package com.lanlania.garlador.common_app.util.toast

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.lanlania.garlador.utils.extension.cancelPrimaryAnimator
import com.lanlania.garlador.utils.extension.cancelSecondaryAnimator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * A lifecycle-aware toast view manager that handles the display and cleanup
 * of toast views.
 *
 * This class implements [LifecycleEventObserver] and launches its coroutines
 * in the lifecycle's scope. It cleans up the toast view when the associated
 * lifecycle is stopped or destroyed.
 */
class LifecycleToastManager(
    val lifecycle: Lifecycle
) : LifecycleEventObserver, ToastViewCallback {
    /** Holds a weak reference to the currently visible toast view. */
    var viewRef: WeakReference<View>? = null

    /**
     * This scope is cancelled on destroy, so a pending hide never runs after that. onStateChanged
     * covers cleanup instead.
     */
    val scope: LifecycleCoroutineScope = lifecycle.coroutineScope

    init {
        // A destroyed lifecycle sends no more events, so registering would only keep this manager
        // referenced.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(this)
        }
    }

    override fun display(view: View) {
        // Shows the view for three seconds, then hides it again
        scope.launch {
            // Each call overwrites the reference. An earlier call's timer only clears the view if
            // its own reference is still the stored one when it fires.
            val ref = WeakReference(view)
            viewRef = ref
            view.visibility = View.VISIBLE
            delay(3000L)
            if (viewRef === ref) {
                clearView()
            }
        }
    }

    /**
     * Cleans up the stored view reference and clears it from memory.
     * Ensures the view is hidden and animations are canceled.
     */
    fun clearView() {
        val view = viewRef?.get()
        view?.let {
            it.visibility = View.GONE
            it.cancelPrimaryAnimator()
            it.cancelSecondaryAnimator()
        }
        viewRef?.clear()
        viewRef = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The observer removes itself so the lifecycle stops holding this manager. The later
        // clearView finds no reference and does nothing.
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            clearView()
            lifecycle.removeObserver(this)
        }
        when (event) {
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_STOP -> clearView()

            else -> {}
        }
    }
}
