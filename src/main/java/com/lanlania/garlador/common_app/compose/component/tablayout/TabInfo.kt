package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.ui.unit.Dp

/**
 * The [TabInfo] class contains the dp values needed to render the segment indicator
 * of a single Tab item.
 *
 * @property left The left position of the tab.
 * @property width The width of the tab.
 * @property contentWidth The measured size of the content of the tab.
 *
 */
internal class TabInfo(
    val left: Dp,
    val width: Dp,
    val contentWidth: Dp
) {
    /** The right position of the tab. */
    val right: Dp
        get() = left + width

    /**
     * Compares all three stored fields; right is derived from left and width, so it is not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabInfo) return false
        if (left != other.left) return false
        if (width != other.width) return false
        if (contentWidth != other.contentWidth) return false
        return true
    }

    /**
     * Hashes the same fields that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + contentWidth.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabInfo(left=$left, right=$right, width=$width, contentWidth=$contentWidth)"
    }
}
