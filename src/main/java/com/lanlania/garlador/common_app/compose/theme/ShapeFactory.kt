/*
 * Keeps a few fixed shapes and builds RoundedCornerShape values from a radius given in dp or as a
 * plain Int. Each Int overload converts with .dp, and the roundedCorners and create aliases
 * forward to rounded, so every built radius reaches one constructor.
 */
package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Builds the rounded shapes the screens use. */
object ShapeFactory {
    val rectangle: Shape = RectangleShape
    val circle: Shape = CircleShape
    val defaultShape: RoundedCornerShape = RoundedCornerShape(12.dp)
    val buttonShape: RoundedCornerShape = RoundedCornerShape(8.dp)
    /**
     * The Int here is a percent of the shorter side, not dp: a 40 by 40 icon gets 20 dp corners
     * and so draws as a circle.
     */
    val iconShape: RoundedCornerShape = RoundedCornerShape(50)

    fun rounded(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)

    /**
     * Unlike iconShape, this Int is dp, so rounded(50) gives 50 dp corners, not a circle.
     */
    fun rounded(radius: Int): RoundedCornerShape = rounded(radius.dp)

    /**
     * Start and end follow the layout direction, so under Rtl topStart is the top-right corner.
     */
    fun rounded(topStart: Int, topEnd: Int, bottomEnd: Int, bottomStart: Int): RoundedCornerShape =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)

    fun roundedCorners(radius: Dp): RoundedCornerShape = rounded(radius)

    fun roundedCorners(radius: Int): RoundedCornerShape = rounded(radius)

    fun create(radius: Dp): RoundedCornerShape = rounded(radius)

    fun create(radius: Int): RoundedCornerShape = rounded(radius)
}
