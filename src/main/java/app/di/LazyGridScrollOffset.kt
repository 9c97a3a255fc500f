/*
 * Computes how far the grid has scrolled, in pixels, from the start of its content. It adds the
 * cached heights, spacing included, of all items before the first visible one to the offset into
 * that item. The caller owns previousKeys and itemSizes, which keep their values between calls so
 * that items scrolled past still count.
 */
package app.di

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlin.jvm.internal.Ref

internal class LazyGridScrollOffset(
    private val gridState: LazyGridState,
    private val previousKeys: Ref.ObjectRef<Set<Int>?>,
    private val itemSizes: MutableMap<Int, Int>,
    private val spacing: Int
) : () -> Int {
  override fun invoke(): Int {
    val firstVisibleItem = gridState.layoutInfo.visibleItemsInfo.firstOrNull()
    if (firstVisibleItem == null) return 0

    // Re-measure the visible items whenever the set of visible items changes
    val visibleKeys = gridState.layoutInfo.visibleItemsInfo.map { it.index }.toSet()
    if (visibleKeys != previousKeys.element) {
      previousKeys.element = visibleKeys
      itemSizes.keys.removeAll(visibleKeys)
      gridState.layoutInfo.visibleItemsInfo.forEach { item ->
        itemSizes[item.index] = maxOf(item.size.height + spacing, itemSizes[item.index] ?: 0)
      }
    }

    // For example, with cached sizes 100 and 120 for items 0 and 1, a first visible index of 2 and
    // an offset of 30, the result is 250. Items never measured add 0, and an empty grid returns 0
    // earlier.
    val offset =
        (0 until firstVisibleItem.index).sumOf { index -> (itemSizes[index] ?: 0) } +
            gridState.firstVisibleItemScrollOffset
    return offset
  }
}
