package androidx.compose.material3.internal

import androidx.compose.ui.unit.IntRect

/**
 * Interface used for calculating the vertical position of a popup menu from the bounds of its
 * anchor.
 */
internal interface VerticalMenuPositionProvider {
  /**
   * Calculates the vertical position of the menu relative to its anchor (parent).
   *
   * @param anchorBounds The bounds of the parent component that the popup should align to
   * @param windowSize The window size
   * @param popupContentSize The size of the popup's contents
   * @return The vertical position of the popup relative to the window
   */
  fun calculateVerticalPosition(anchorBounds: IntRect, windowSize: Long, popupContentSize: Int): Int
}
