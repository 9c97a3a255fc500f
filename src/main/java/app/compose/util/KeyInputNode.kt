package app.compose.util

import android.view.KeyEvent
import androidx.compose.ui.h_2

class KeyInputNode : h_2.c_2, KeyEventHandler {
    /**
     * A null handler counts as not handled, so the event is reported unhandled.
     */
    var keyEventHandler: (KeyEventHolder.() -> Boolean)? = null
    var previewKeyEventHandler: (KeyEventHolder.() -> Boolean)? = null

    /**
     * Each call wraps the event in a new KeyEventHolder.
     */
    override fun isPreviewKeyHandled(event: KeyEvent) =
        previewKeyEventHandler?.invoke(KeyEventHolder(event)) == true

    override fun isKeyHandled(event: KeyEvent) =
        keyEventHandler?.invoke(KeyEventHolder(event)) == true

    // Not meant to be used; always fails.
    constructor() : super() {
        throw NullPointerException()
    }

    // Creates a node with no handlers set.
    constructor(marker: Int) : super()
}
