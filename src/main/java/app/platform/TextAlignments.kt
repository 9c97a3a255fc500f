/*
 * Looks up the ALIGN_LEFT and ALIGN_RIGHT constants by name, falling back to ALIGN_NORMAL when the
 * enum has no constant with that name.
 */
package app.platform

import android.text.Layout

object TextAlignments {
    @JvmField
    val leftAlignment: Layout.Alignment =
        Layout.Alignment.values().find { it.name == "ALIGN_LEFT" } ?: Layout.Alignment.ALIGN_NORMAL

    @JvmField
    val rightAlignment: Layout.Alignment =
        Layout.Alignment.values().find { it.name == "ALIGN_RIGHT" } ?: Layout.Alignment.ALIGN_NORMAL

}
