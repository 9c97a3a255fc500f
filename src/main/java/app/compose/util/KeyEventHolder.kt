/*
 * Wraps a KeyEvent so that equality, hashing and printing of holders all delegate to the wrapped
 * event.
 */
package app.compose.util

import android.view.KeyEvent

/** Holds a native [KeyEvent]. */
class KeyEventHolder(val keyEvent: KeyEvent) {
    override fun equals(other: Any?): Boolean {
        return other is KeyEventHolder &&
                keyEvent == other.keyEvent
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$keyEvent)"
    }
}
