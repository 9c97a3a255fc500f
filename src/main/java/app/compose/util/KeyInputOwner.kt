/*
 * Adds two read-only flags, focusable and enabled, to the e_2 interface.
 */
package app.compose.util

import androidx.compose.ui.node.e_2

interface KeyInputOwner: e_2 {
    val isFocusable: Boolean
    val isEnabled: Boolean
}
