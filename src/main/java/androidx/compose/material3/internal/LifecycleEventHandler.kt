/*
 * Lifecycle observer whose behaviour depends on kind, and LifecycleEffect creates it with kind 0
 * and an event lambda. target is cast on each event, so a target that doesn't match its kind
 * throws ClassCastException only once an event arrives.
 */
package androidx.compose.material3.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import lifecycletracking.StartedTracker

/**
 * Kind 0 forwards every event to a callback; any other kind tracks ON_START / ON_STOP in a
 * [StartedTracker].
 */
internal class LifecycleEventHandler(
    private val target: Any,
    private val kind: Int
) : LifecycleEventObserver {

    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Lifecycle.Event) -> Unit).invoke(event)
            }
            else -> {
                val registry = target as StartedTracker
                if (event == Lifecycle.Event.ON_START) {
                    // Only ON_START and ON_STOP change restoreAllowed, and every other event
                    // leaves it as it is.
                    registry.restoreAllowed = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.restoreAllowed = false
                }
            }
        }
    }
}
