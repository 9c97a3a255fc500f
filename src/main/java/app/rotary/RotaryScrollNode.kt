/*
 * Forwards rotary scroll events to a settable callback; pre-scroll is never consumed.
 */
package app.rotary

import androidx.compose.ui.Modifier

class RotaryScrollNode : Modifier.Node(), RotaryScrollHandler {
    /**
     * While null, onScroll reports the event as unhandled.
     */
    var scrollCallback: ((RotaryScrollEvent) -> Boolean)? = null

    override fun onScroll(event: RotaryScrollEvent): Boolean {
        return scrollCallback?.invoke(event) ?: false
    }

    override fun onPreScroll(event: RotaryScrollEvent) = false
}
