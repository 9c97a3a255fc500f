/*
 * Computes a popup menu's horizontal window coordinate from its anchor by taking an alignment
 * point on the anchor, subtracting an alignment point on the menu, and adding a fixed offset that
 * flips sign in right-to-left layouts. Equality, hashing and toString all cover the same three
 * constructor values.
 */
package androidx.compose.material3.internal

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection

internal class HorizontalMenuPositionProvider(
    private val menuAlignment: BiasAlignment.Horizontal,
    private val anchorAlignment: BiasAlignment.Horizontal,
    private val offset: Int
) : MenuPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: Long,
        popupContentSize: Int,
        layoutDirection: LayoutDirection
    ): Int {
        val anchorSize = anchorBounds.width
        // Aligning a size of 0 gives a point within the anchor's width, not a child offset: a bias
        // of 1 in Ltr on a 200-wide anchor gives 200.
        val anchorStart = anchorAlignment.align(0, anchorSize, layoutDirection)
        val menuStart = -menuAlignment.align(0, popupContentSize, layoutDirection)
        val menuOffset = if (layoutDirection == LayoutDirection.Ltr) {
            offset
        } else {
            -offset
        }
        // Example in Ltr: anchor left 100 and width 200, both biases 1, a 120-wide menu and offset
        // 8 give 100 + 200 - 120 + 8 = 188, so the menu's end meets the anchor's end.
        val position = anchorBounds.left + anchorStart + menuStart + menuOffset
        return position
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalMenuPositionProvider) return false

        if (menuAlignment != other.menuAlignment) return false
        if (anchorAlignment != other.anchorAlignment) return false
        if (offset != other.offset) return false

        return true
    }

    override fun hashCode(): Int {
        var result = menuAlignment.hashCode()
        result = 31 * result + anchorAlignment.hashCode()
        result = 31 * result + offset
        return result
    }

    override fun toString(): String {
        return "Horizontal(menuAlignment=$menuAlignment, anchorAlignment=$anchorAlignment, offset=$offset)"
    }
}
