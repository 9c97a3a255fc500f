package app.compose.util

import android.view.KeyEvent
import androidx.compose.ui.node.e_2

/**
 * Node that handles raw key events.
 */
interface KeyEventHandler : e_2 {
    /**
     * Each method reports whether the given key event was handled.
     */
    fun isPreviewKeyHandled(keyEvent: KeyEvent): Boolean
    fun isKeyHandled(keyEvent: KeyEvent): Boolean
}
