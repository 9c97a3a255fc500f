/*
 * Gathers the sizes of the cold-start screen for one window size class and density. Only the
 * header height depends on the window class. The other values are fixed, and derived sizes are
 * computed lazily on first read. Equality, hashing and toString use only the two constructor
 * values, so instances built from the same class and density compare equal.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.AppWindowWidthSizeClass

class ColdStartDimens(
    val appWindowSizeClass: AppWindowSizeClass,
    val density: Density,
) {

    /**
     * A compact width class gives 100dp, and any other class gives 80dp.
     */
    val headerHeight: Dp =
        if (appWindowSizeClass.widthSizeClass == AppWindowWidthSizeClass.Compact) 100.dp else 80.dp
    val titleTextSize: TextUnit by lazy { 16.sp }
    val contentPadding: Dp = 15.dp
    val buttonHeight: Dp = 72.dp
    val dialogWidth: Dp = 700.dp
    /**
     * Three columns have padding on both outer sides and between each pair: (700 - 15 × 4) / 3 =
     * 640 / 3 ≈ 213.3dp. It must stay lazy because columnCount is declared below, so an eager
     * initializer would read it as 0.
     */
    val itemWidth: Dp by lazy { (dialogWidth - contentPadding * (columnCount + 1)) / columnCount }
    val iconSpacing: Dp = 14.dp
    val cornerRadius: Dp = 24.dp
    val columnCount: Int = 3
    /**
     * About 213.3 × 1.5 = 320dp tall.
     */
    val itemHeight: Dp by lazy { itemWidth * 1.5f }
    val itemShape: RoundedCornerShape by lazy { RoundedCornerShape(cornerRadius) }
    /** The card's own sizes, for the same window and density. */
    val sizes: ColdStartSizes by lazy { ColdStartSizes(appWindowSizeClass, density) }

    override fun equals(
        other: Any?,
    ): Boolean {
        if ((this === other)) {
            return true
        }
        if ((other !is ColdStartDimens)) {
            return false
        }
        if ((this.appWindowSizeClass != other.appWindowSizeClass)) {
            return false
        }
        if ((this.density != other.density)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the two constructor values in the same 31-multiplier form that a data class
        // uses.
        val i: Int = (this.appWindowSizeClass.hashCode() * 31)
        return (i + this.density.hashCode())
    }

    override fun toString(): String {
        return "ColdStartDimens(appWindowSizeClass=${this.appWindowSizeClass}, density=${this.density})"
    }

}
