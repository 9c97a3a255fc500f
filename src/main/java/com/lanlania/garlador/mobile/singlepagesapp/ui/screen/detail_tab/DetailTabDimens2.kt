/*
 * Turns the screen width breakpoint from ScreenConfiguration into fixed layout values for the
 * detail tab, all computed once in property initializers when the object is built. Most values use
 * three tiers (minimum, small, and anything else), matched by equality, so any breakpoint other
 * than those two gets the last branch. isWideScreen instead compares with >=, so small already
 * counts as wide. Kotlin runs initializers in declaration order, so isWideScreen, widthModifier
 * and heightModifier must stay above the properties that read them.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab

import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Y_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.screen.ScreenConfiguration
import app.screen.ScreenWidthBreakpoint
import shape.CornerShape
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory

class DetailTabDimens2(
    config: ScreenConfiguration
) {
    val cornerShape: CornerShape = ShapeFactory.rounded(5)
    val lineHeight: TextUnit = 1.9.em
    val isWideScreen = config.screenWidth >= ScreenWidthBreakpoint.small

    val titleFontSize: TextUnit = if (config.screenWidth == ScreenWidthBreakpoint.minimum) {
        12.sp
    } else if (config.screenWidth == ScreenWidthBreakpoint.small) {
        14.sp
    } else {
        16.sp
    }
    /**
     * Keyed on isWideScreen, so small gets 16.dp even though titleFontSize gives small its middle
     * tier.
     */
    val spacing = if (isWideScreen) 16.dp else 12.dp
    val widthModifier: Modifier = if (isWideScreen) SizeKt.u(503f, Modifier) else SizeKt.e(1f, Modifier)
    val heightModifier: Modifier = if (isWideScreen) SizeKt.f(320f, Modifier) else SizeKt.x(Modifier, null, 3)
    /**
     * Reads both modifiers above, so this line must stay below them; then() places the width
     * modifier first in the chain.
     */
    val sizeModifier = widthModifier.then(heightModifier)
    val columnCount = if (config.screenWidth == ScreenWidthBreakpoint.minimum) {
        3
    } else if (config.screenWidth == ScreenWidthBreakpoint.small) {
        5
    } else {
        6
    }
    val itemSpacing = if (config.screenWidth == ScreenWidthBreakpoint.minimum) {
        20.dp
    } else if (config.screenWidth == ScreenWidthBreakpoint.small) {
        32.dp
    } else {
        36.dp
    }
    /**
     * The same inset is used on all four sides, growing 12f, 16f, 24f across the three tiers.
     */
    val contentPadding: Y_2 = if (config.screenWidth == ScreenWidthBreakpoint.minimum) {
        Y_2(12f, 12f, 12f, 12f)
    } else if (config.screenWidth == ScreenWidthBreakpoint.small) {
        Y_2(16f, 16f, 16f, 16f)
    } else {
        Y_2(24f, 24f, 24f, 24f)
    }
    /**
     * Only breakpoints above small take the first branch; small stays on the 2.13F aspect ratio
     * here even though isWideScreen treats it as wide.
     */
    val imageModifier: Modifier = if (config.screenWidth != ScreenWidthBreakpoint.minimum && config.screenWidth != ScreenWidthBreakpoint.small) {
        SizeKt.f(240f, Modifier)
    } else {
        AspectRatioKt.a(Modifier, 2.13F, false)
    }
    // Mask 5 leaves the start and end paddings at their defaults.
    val outerPadding: Y_2 = if (config.screenWidth != ScreenWidthBreakpoint.minimum && config.screenWidth != ScreenWidthBreakpoint.small) {
        PaddingKt.c(0f, 30f, 0f, 24f, 5)
    } else {
        PaddingKt.c(0f, 12f, 0f, 20f, 5)
    }
    /**
     * Only two tiers, unlike columnCount: a large screen gets columnCount 6 but visibleCount 5,
     * the same as small.
     */
    val visibleCount =  if (config.screenWidth == ScreenWidthBreakpoint.minimum) {
        3
    } else  {
        5
    }
    val labelFontSize = if (config.screenWidth == ScreenWidthBreakpoint.minimum) {
        12.sp
    } else  {
        14.sp
    }
}
