package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.lerp

fun Modifier.tabLayoutIndicatorOffset(
    tabInfo: TabInfo,
    pageIndex: Int,
    fraction: Float
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabLayoutIndicatorOffset"
        properties["tabInfo"] = tabInfo
        properties["pageIndex"] = pageIndex
        properties["fraction"] = fraction
    }
) {
    // interpolate the indicator width from the previous tab width to the current one while scrolling
    val previousWidth = lerp(
        tabInfo.previousWidth, tabInfo.width, fraction
    )

    // Width example: previousWidth 60dp, width 100dp and fraction 0.5 give 80dp, which is animated
    // over 250 ms. The offset assumes every tab has tabInfo.width, so page 2 starts at 200dp plus
    // (100 - 80) / 2 = 10dp.
    val currentPageWidth = animateDpAsState(
        previousWidth, animationSpec = tween(
            easing = EaseIn,
            durationMillis = 250
        ), label = "currentTabWidth"
    )

    // move the indicator to the page's tab and center it
    // by the difference between the tab width and the current indicator width
    val offset = animateDpAsState(
        (tabInfo.width - previousWidth) / 2 + tabInfo.width * pageIndex,
        animationSpec = tween(
            easing = EaseIn,
            durationMillis = 250
        ), label = "indicatorOffset"
    )


    // Aligning to BottomStart first keeps the indicator on the bottom edge and makes the x offset
    // count from the start edge.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = offset.value)
        .width(currentPageWidth.value)
}
