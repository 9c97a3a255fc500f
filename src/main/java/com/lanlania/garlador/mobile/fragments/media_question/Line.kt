/*
 * Straight segment whose length is the Euclidean distance from start to end.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.ui.geometry.Offset

data class Line(val start: Offset, val end: Offset) : PathSegment {
  override val length: Double = (end - start).getDistance().toDouble()
}
