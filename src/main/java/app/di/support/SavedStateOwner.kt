/*
 * Exposes a NetworkChecker as a saved-state and lifecycle owner. Map-like calls are forwarded to
 * the store, and the field's registry supplies savedStateRegistry, restored from the Bundle stored
 * under the saved-state key.
 */
package app.di.support

import android.os.Bundle
import androidx.appcompat.widget.i_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import callback.Callback0
import app.dialog.actions.DialogActionInvoker
import registry.SavedStateProvider
import savedstate.StateRegistry
import savedstate.StateRegistryOwner

class SavedStateOwner(val store: NetworkChecker) : FilterCategoryUiState, StateRegistryOwner {
    val MULTILINE_ESCAPED_STRING_PATTERN = i_2(SavedStateProvider(this, DialogActionInvoker(this, 25)))
    val lifecycleRegistry = LifecycleRegistry.createUnsafe(this)

    override val savedStateRegistry: StateRegistry = MULTILINE_ESCAPED_STRING_PATTERN.c as StateRegistry

    init {
        // Restoring happens before DispatchingFunction kind 0 is registered under the same key. A
        // missing or non-Bundle entry restores from null.
        MULTILINE_ESCAPED_STRING_PATTERN.f(store.get("androidx.savedstate.SavedStateRegistry") as? Bundle)

        register("androidx.savedstate.SavedStateRegistry", DispatchingFunction(this, 0))
    }

    override fun contains(value: Any): Boolean = store.contains(value)

    override fun snapshot(): Map<String, List<Any?>> = store.snapshot()

    override fun get(key: String): Any? = store.get(key)

    override fun register(
        key: String,
        provider: Callback0<Any?>
    ): FilterCategoryUiState.CheckList = store.register(key, provider)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
