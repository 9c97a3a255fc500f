/*
 * Builds the content of a lazy category grid: when a menu list is present, it emits a full-width
 * top spacer, one keyed CategoryGridItem per entry, and a full-width bottom spacer. The top height
 * depends on the spacing flag and the window size, and the bottom height depends on the grid's
 * window type. Every item sends its events to the same itemContent callback.
 */
package com.lanlania.garlador.mobile.category_mo

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import com.garlador.repository.menu.model.MenuDataModel
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow

class CategoryGridContent(
    val items: List<MenuDataModel>?,
    val useLargeSpacing: Boolean,
    val windowSize: AppWindowSizeClass,
    val itemContent: (CategoryScreen) -> Unit,
    val layoutInfo: CategoryGridInfo,
    val showHeader: Boolean
) : (LazyGridScope) -> Unit {
    override fun invoke(
        scope: LazyGridScope
    ) {
        // A null list emits nothing, not even the spacers, while an empty list still emits both
        // spacers.
        if (items != null) {
            val spacerHeight = CategoryDimens.smallGap
            // For example, large spacing gives 80f on a compact window and 56f on a wider one, and
            // without large spacing it is 24f on any window.
            val topSpacing: Float =
                if (useLargeSpacing) {
                    if (windowSize.isCompactWindow()) 80f else 56f
                } else {
                    24f
                }
            scope.FullWidthSpacer(height = topSpacing)
            // Keys are list positions, so they stay unique even when two entries are equal.
            scope.itemsIndexed(
                items = items,
                key = { index, _ -> index }
            ) { index, item ->
                CategoryGridItem(
                    index = index,
                    item = item,
                    showHeader = showHeader,
                    layoutInfo = layoutInfo,
                    onEvent = itemContent
                )
            }
            // Large tablets get a taller spacer below the grid
            val bottomSpacing: Float = when (layoutInfo.windowType) {
                CategoryWindowType.Compact -> 24f
                CategoryWindowType.SmallTablet -> 24f
                CategoryWindowType.MediumTablet -> 24f
                CategoryWindowType.LargeTablet -> 40f
                CategoryWindowType.XlargeTablet -> 40f
            }
            scope.FullWidthSpacer(height = bottomSpacing)
        }
    }
}
