/*
 * Fills the whole draw area with one colour whose alpha is read from state at each draw, so 0.3
 * yields 30% opacity.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ListItemHighlight(private val color: Color, private val alpha: State<Float>) : (DrawScope) -> Unit {
    override operator fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(color = color.copy(alpha = alpha.value))
    }
}
