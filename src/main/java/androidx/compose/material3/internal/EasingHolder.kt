/*
 * Holds one shared cubic Bezier easing, created once with the object.
 */
package androidx.compose.material3.internal

import androidx.compose.animation.core.CubicBezierEasing

object EasingHolder {
    @JvmField
    val EMPHASIZED_EASING = CubicBezierEasing(0.1f, 0.1f, 0.0f, 1.0f);
}
