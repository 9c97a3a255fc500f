package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

/**
 * Compose Modifier wrapper for [ProgressBorderDrawer].
 *
 * @param cornerRadius The radius of the rounded corners in Dp.
 * @param strokeWidth The thickness of the border stroke.
 * @param progressProvider Lambda returning the current border progress.
 * @param color The color of the progress stroke line.
 */
fun Modifier.progressBorder(
    cornerRadius: Dp,
    strokeWidth: Dp,
    progressProvider: () -> Float,
    color: Color
): Modifier = composed {
    // New cache holders on each composition, seeded from remembered values
    val lastSize = Ref.ObjectRef<Size?>()
    // remember returns null here, so every recomposition hands the drawer empty holders and its
    // first draw rebuilds the shape.
    lastSize.element = remember<Size?> { null }
    val lastRadius = Ref.ObjectRef<Float?>()
    lastRadius.element = remember<Float?> { null }
    val cachedShape = Ref.ObjectRef<RoundedRectangle?>()
    cachedShape.element = remember<RoundedRectangle?> { null }

    // drawBehind paints under the content; the holders belong to this drawer, so the cache lasts
    // only as long as it does.
    drawBehind(
        ProgressBorderDrawer(
            cornerRadius = cornerRadius,
            strokeWidth = strokeWidth,
            cachedShape = cachedShape,
            lastRadius = lastRadius,
            lastSize = lastSize,
            progressProvider = progressProvider,
            color = color
        )
    )
}
