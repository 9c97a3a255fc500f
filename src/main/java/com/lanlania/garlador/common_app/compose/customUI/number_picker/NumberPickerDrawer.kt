/*
 * Paints a number picker in three steps. It stores the canvas height in the state, then draws each
 * item from state.canScrollBackward as its label. Each label is centred in its row, coloured by
 * whether the item is selected, and clipped to that row. Last, it draws two dividers, from
 * state.canScrollForward and state.firstVisibleIndex.
 */
package com.lanlania.garlador.common_app.compose.customUI.number_picker

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import drawing.drawDivider

internal class NumberPickerDrawer(
    val state: NumberPickerState,
    val textLayouts: HashMap<String, Lazy<TextLayoutResult?>>,
    val colors: NumberPickerStyle,
    val items: State<List<String>>,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        state.canvasHeight.floatValue = drawScope.size.height

        val visibleItemList = state.canScrollBackward.value

        for (item in visibleItemList) {
            // Items whose index lies past the label list, or whose label has no layout, are
            // skipped. Reading value on the Lazy triggers measurement the first time a label is
            // drawn.
            val indexItem = items.value.getOrNull(item.index) ?: continue
            val textLayoutResult = textLayouts[indexItem]?.value ?: continue

            val width = drawScope.size.width
            val size = item.height

            val textColor = if (item.isSelected) {
                colors.selectedTextColor
            } else {
                colors.unselectedTextColor
            }

            val textCanvasSize = textLayoutResult.size
            // Example: topY 100, row height 60 and text height 20 give a text top of 100 + (60 -
            // 20) / 2 = 120. Horizontal centring uses the canvas width in the same way.
            val textCanvasTopY =
                item.topY + (size - textCanvasSize.height.toFloat()) / 2
            val textCanvasStartX = (width - textCanvasSize.width.toFloat()) / 2

            // Clip the text drawing for the current item
            drawScope.clipRect(
                left = 0f,
                top = item.topY,
                right = width,
                bottom = item.bottomY,
            ) {
                translate(left = textCanvasStartX, top = textCanvasTopY) {
                    drawText(
                        textLayoutResult = textLayoutResult,
                        color = textColor,
                    )
                }
            }
        }

        // The dividers are drawn after all the text, so they paint over it.
        drawScope.drawDivider(state.canScrollForward.value, colors)
        drawScope.drawDivider(state.firstVisibleIndex.value, colors)
    }
}
