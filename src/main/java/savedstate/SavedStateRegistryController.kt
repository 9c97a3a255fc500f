/*
 * Tracks attach and restore state for a registry owner. performAttach must be called once, while
 * the owner's lifecycle is still INITIALIZED; it runs the invoker and then watches the lifecycle
 * so that restoreAllowed becomes true on ON_START and false on ON_STOP.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.dialog.actions.DialogActionInvoker
import app.pages.StringResources
import registry.StateRegistryOwner

internal class SavedStateRegistryController(
    val owner: StateRegistryOwner,
    val restarter: DialogActionInvoker,
) {
    var attached = false
    var restored = false
    var savedState: Bundle? = null
    val components = StringResources()
    val providers = mutableMapOf<String, Bundle>()
    /**
     * Starts as true, so restoring is allowed before the first ON_STOP arrives.
     */
    var restoreAllowed = true

    fun performAttach() {
        if (owner.lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }

        if (attached) throw IllegalStateException("SavedStateRegistry was already attached.")

        restarter.invoke()

        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                restoreAllowed = true
            } else if (event == Lifecycle.Event.ON_STOP) {
                restoreAllowed = false
            }
        }
        )

        attached = true
    }
}
