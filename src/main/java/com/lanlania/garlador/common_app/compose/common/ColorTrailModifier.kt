/*
 * Composable modifier that builds a list of faded copies of one color and installs a
 * ColorFadeDrawLambda with drawWithContent, which paints them over the bottom of the content. The
 * color list is remembered against count and color. The draw block is remembered against
 * fadeDistance and that list, so a change to fadeDistance alone rebuilds only the draw block.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.utils.gaussianFalloff

class ColorTrailModifier(val fadeDistance: Dp, val count: Int, val color: Color) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(composed: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(76140158)
        composer.startReplaceableGroup(1963686700)
        var invalid: Boolean = composer.changed(count) or composer.changed(color.value.toLong())
        var remembered: Any? = composer.rememberedValue()
        if (invalid || remembered === Composer.Empty) {
            // The range is inclusive, giving count + 1 colors; with count 3 the progress values
            // are 1, 0.667, 0.333 and 0, and the first color lands at the top of the strip.
            remembered = (0..count).map { index ->
                val progress: Float = 1 - index.toFloat() / count
                val alphaFactor: Float = gaussianFalloff(progress, 0.9f)
                // The falloff scales the color's own alpha instead of replacing it.
                color.copy(alpha = color.alpha * alphaFactor)
            }
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val faded = remembered as List<Color>
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1963694893)
        invalid = composer.changed(fadeDistance.value) or composer.changed(faded)
        var drawBlock: Any? = composer.rememberedValue()
        if (invalid || drawBlock === Composer.Empty) {
            drawBlock = ColorFadeDrawLambda(fadeDistance, faded)
            composer.updateRememberedValue(drawBlock)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val result: Modifier = composed.drawWithContent(drawBlock as (ContentDrawScope) -> Unit)
        composer.endReplaceableGroup()
        return result
    }
}
