/*
 * Circular arc segment. Its length uses the absolute sweep in degrees, so radius 10 with sweep -90
 * gives about 15.7.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

data class CircleArc(
    val topLeft: Offset,
    val startAngle: Float,
    val sweepAngle: Float,
    val radius: Float
) : PathSegment {
  val size: Size = Size(radius * 2f, radius * 2f)
  override val length: Double = Math.PI * 2 * radius * (Math.abs(sweepAngle) / 360)
}
