/*
 * Composable modifier that remembers a list of alpha factors, one per step, and a draw block, then
 * installs the block with drawWithContent so AlphaGradientDrawLambda paints under the content. The
 * alphas are rebuilt only when steps changes. The draw block is rebuilt when any of its inputs
 * changes, including the alphas list. Each remembered value sits in its own replaceable group, so
 * slot lookups keep a fixed order.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.utils.gaussianFalloff

class AlphaStepsModifier(
    val steps: Int,
    val fadeDistance: Dp,
    val progressProvider: () -> Float,
    val color: Color
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(composed: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(861891798)
        composer.startReplaceableGroup(-1209369458)
        var invalid: Boolean = composer.changed(steps)
        var remembered: Any? = composer.rememberedValue()
        if (invalid || remembered === Composer.Empty) {
            // There is one factor per step, so the list length matches the loop in the draw block;
            // step i feeds 1 - i/steps, for example 1, 0.75, 0.5 and 0.25 for 4 steps.
            remembered = (0 until steps).map { index ->
                val stepProgress: Float = 1.0f - index.toFloat() / steps
                gaussianFalloff(stepProgress, 0.6f)
            }
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val alphas = remembered as List<Float>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1209326844)
        // progressProvider is compared by instance, not by the value it returns; that value is
        // only read when the block draws.
        invalid = composer.changed(fadeDistance.value) or composer.changedInstance(progressProvider)
        invalid = composer.changed(steps) or invalid or composer.changed(alphas) or
            composer.changed(color.value.toLong())
        var drawBlock: Any? = composer.rememberedValue()
        if (invalid || drawBlock === Composer.Empty) {
            drawBlock = AlphaGradientDrawLambda(fadeDistance, progressProvider, steps, alphas, color)
            composer.updateRememberedValue(drawBlock)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val result: Modifier = composed.drawWithContent(drawBlock as (ContentDrawScope) -> Unit)
        composer.endReplaceableGroup()
        return result
    }
}
