package androidx.compose.material3.internal

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection

/**
 * Interface used for calculating the position of a popup menu from the bounds of its anchor.
 */
internal interface MenuPositionProvider {
  /**
   * Calculates the position of the menu relative to its anchor (parent).
   *
   * @param anchorBounds The bounds of the parent component that the popup should align to
   * @param windowSize The window size
   * @param popupContentSize The size of the popup's contents
   * @param layoutDirection The layout direction of the parent composable
   * @return The horizontal position of the popup relative to the window
   */
  fun calculatePosition(
      anchorBounds: IntRect,
      windowSize: Long,
      popupContentSize: Int,
      layoutDirection: LayoutDirection,
  ): Int
}
