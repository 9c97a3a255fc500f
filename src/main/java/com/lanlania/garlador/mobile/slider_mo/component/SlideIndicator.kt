/*
 * Draws a row of page indicator dots on a Canvas whose height equals the dot size, and delegates
 * the drawing to DotIndicatorDrawer.
 */
package com.lanlania.garlador.mobile.slider_mo.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.compose.ColorPalette

@Composable
internal fun SlideIndicator(
    modifier: Modifier = Modifier,
    dotSize: Dp,
    dotSpacing: Dp,
    pageCount: Int,
    selectedColor: Color = ColorPalette.white,
    unselectedColor: Color = selectedColor.copy(alpha = 0.2f),
    currentPage: () -> Int,
) {

    // The drawer is rebuilt only when an input changes; currentPage is compared by reference, so a
    // new lambda instance on each recomposition rebuilds it every time.
    val indicatorDrawBlock = remember(
        dotSize,
        dotSpacing,
        pageCount,
        currentPage,
        selectedColor,
        unselectedColor
    ) {
        DotIndicatorDrawer(
            dotSize = dotSize,
            dotSpacing = dotSpacing,
            pageCount = pageCount,
            currentPage = currentPage,
            selectedColor = selectedColor,
            unselectedColor = unselectedColor
        )
    }

    // Width comes from the caller's modifier, and the drawer centers the dots within it.
    Canvas(
        modifier = modifier.height(dotSize),
        onDraw = indicatorDrawBlock
    )
}
