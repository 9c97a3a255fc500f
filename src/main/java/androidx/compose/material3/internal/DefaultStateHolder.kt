package androidx.compose.material3.internal

import androidx.compose.runtime.mutableStateOf

/**
 * Default [StateHolder], starting at [DefaultStateValue].
 */
internal class DefaultStateHolder : StateHolder {
    /**
     * Snapshot state, so readers are notified when the selection changes.
     */
    val selectedState = mutableStateOf(DefaultStateValue)
}
