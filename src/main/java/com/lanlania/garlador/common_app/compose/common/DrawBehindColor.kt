/*
 * A drawBehind lambda that fills the entire draw area with its single colour.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBehindColor(val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        drawBehind.drawRect(color)
    }
}
