package app.rotary

import androidx.compose.ui.node.DelegatableNode

/**
 * Handles rotary scroll events.
 */
interface RotaryScrollHandler : DelegatableNode {
    /**
     * Called when a rotary scroll event occurs.
     */
    fun onScroll(event: RotaryScrollEvent): Boolean

    /**
     * Called when a rotary scroll event occurs.
     */
    fun onPreScroll(event: RotaryScrollEvent): Boolean
}
