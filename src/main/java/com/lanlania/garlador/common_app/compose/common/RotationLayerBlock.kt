/*
 * Graphics layer block that shifts the layer sideways and rotates it a quarter turn for each unit
 * that rotationState goes beyond baseRotation. The direction of the turn is mirrored in
 * left-to-right layouts.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class RotationLayerBlock(
    val translationX: Dp,
    val baseRotation: Int,
    val layoutDirection: LayoutDirection,
    val transformOriginLtr: TransformOrigin,
    val transformOriginRtl: TransformOrigin,
    val rotationState: State<Float>
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layerScope: GraphicsLayerScope) {
        layerScope.translationX = with(layerScope) { this@RotationLayerBlock.translationX.toPx() }
        val rotation: Float = rotationState.value - baseRotation
        // transformOriginLtr is used when the rotation is zero or positive in LTR, or negative in
        // RTL; every other case uses transformOriginRtl.
        val isLtr: Boolean = layoutDirection == LayoutDirection.Ltr
        // Example: state 0.5 with base 0 gives -45 degrees in LTR and 45 degrees in RTL.
        layerScope.rotationZ = 90 * rotation * (if (isLtr) -1 else 1)
        // The pivot side depends on both the rotation direction and the layout direction.
        layerScope.transformOrigin =
            if ((rotation >= 0.0f) == isLtr) transformOriginLtr else transformOriginRtl
    }
}
