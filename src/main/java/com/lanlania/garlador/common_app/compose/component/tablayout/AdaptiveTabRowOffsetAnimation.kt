/*
 * Copies a tab's stored offset into float states and animates toward its x coordinate.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset

/**
 * Looks up tabPosition in elementOffsets and writes x and y into their states. A missing key
 * leaves both states unchanged, so the animation targets the previous x. The call suspends until
 * offsetAnim reaches the target or is cancelled. The y value is stored but not animated.
 */
private suspend fun adaptiveTabRowOffsetAnimation(
    elementOffsets: MutableMap<Int, Offset>,
    tabPosition: Int,
    offsetAnim: Animatable<Float, AnimationVector1D>,
    animSpec: AnimationSpec<Float>,
    offsetX: MutableFloatState,
    offsetY : MutableFloatState
) {
    elementOffsets[tabPosition]?.let { offsetTopStart ->
        offsetX.floatValue = offsetTopStart.x
    }

    elementOffsets[tabPosition]?.let { offsetTopStart ->
        offsetY.floatValue = offsetTopStart.y
    }


    offsetAnim.animateTo(offsetX.floatValue , animSpec)
}
