/*
 * Paints two gradient strips onto a draw scope, one over the left edge and one over the right
 * edge, each fading between edgeColor and v_2.g. The scope's i() value packs width in its high 32
 * bits and height in its low 32 bits, so both strips span the full height. The left strip fades
 * from edgeColor inward, and the right strip fades toward edgeColor at the far edge.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.ui.graphics.I_2
import androidx.compose.ui.graphics.drawscope.b_2
import androidx.compose.ui.graphics.v_2
import drawing.BrushRects
import functional.UnaryFunction

class FadingEdgesDrawer(
    val leftEdgeSize: Float,
    val edgeColor: Long,
    val rightEdgeSize: Float
) : UnaryFunction<b_2, Any?> {
    override fun invoke(contentScope: b_2): Any? {
        // Runs before either strip is drawn, so both strips land on top of anything this call
        // draws.
        contentScope.x1()

        val transparent = v_2.g
        val leftColors = kotlin.collections.w_2.U(v_2(edgeColor), v_2(transparent))
        val leftBrush: I_2 = androidx.compose.ui.graphics.q_2.a_2.a(leftColors, 0.0f, leftEdgeSize, 10)
        // Sizes and offsets are packed as (x << 32) | y
        val leftHeight = Float.fromBits((contentScope.i() and 0xffffffffL).toInt())
        // Top-left 0L packs (0, 0), and the size packs (leftEdgeSize, height). For example,
        // leftEdgeSize 16 and height 200 give a 16 by 200 strip at the origin.
        BrushRects.draw(
            contentScope, leftBrush, 0L,
            (leftEdgeSize.toRawBits().toLong() shl 32) or (leftHeight.toRawBits().toLong() and 0xffffffffL),
            0.0f, null, 0, 122
        )

        val rightColors = kotlin.collections.w_2.U(v_2(transparent), v_2(edgeColor))
        val width = Float.fromBits((contentScope.i() shr 32).toInt())
        // The gradient starts at width minus rightEdgeSize and ends at 0.0f, mirroring the left
        // strip's edgeColor-to-v_2.g order.
        val rightBrush: I_2 = androidx.compose.ui.graphics.q_2.a_2.a(rightColors, width - rightEdgeSize, 0.0f, 12)
        val rightStart = (Float.fromBits((contentScope.i() shr 32).toInt()) - rightEdgeSize).toRawBits().toLong()
        // The x value goes in the high half and y = 0 in the low half. With width 400 and
        // rightEdgeSize 16, the strip covers x 384 to 400.
        val rightTopLeft = (0.0f.toRawBits().toLong() and 0xffffffffL) or (rightStart shl 32)
        val rightHeight = Float.fromBits((contentScope.i() and 0xffffffffL).toInt())
        BrushRects.draw(
            contentScope, rightBrush, rightTopLeft,
            (rightEdgeSize.toRawBits().toLong() shl 32) or (rightHeight.toRawBits().toLong() and 0xffffffffL),
            0.0f, null, 0, 120
        )
        return kotlin.q_2.a
    }
}
