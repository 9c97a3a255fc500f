package androidx.compose.material3.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards the lifecycle events of [owner] to [onEvent] while in composition and runs
 * [onDispose] when leaving it.
 */
@Composable
fun LifecycleEffect(
    owner: LifecycleOwner,
    onEvent: (Lifecycle.Event) -> Unit,
    onDispose: () -> Unit
) {
    // Keyed on owner: a new owner disposes the old effect, which detaches its observer, before the
    // new one is attached.
    DisposableEffect(owner) {
        val observer = LifecycleEventHandler(onEvent, 0)
        // Per androidx.lifecycle, a newly added observer first receives the events that bring it
        // up to the owner's current state.
        owner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(onDispose, owner, observer)
    }
}
