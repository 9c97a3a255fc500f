/*
 * Builds the modifier that places and sizes the selection pill for one tab. Both values are
 * animated, so the pill slides and stretches when the tab or fraction changes. The width blends
 * the content width with the tab width, and the offset centres the pill inside the tab's slot.
 */
package com.lanlania.garlador.common_app.compose.component.tablayout

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.lerp

/**
 * fraction sets the pill width: 0 matches the tab's content width and 1 matches the full tab
 * width.
 */
internal class IndicatorOffsetModifier(
    private val tabInfo: TabInfo,
    private val tabIndex: Int,
    private val fraction: Float
) : (Modifier, Composer, Int) -> Modifier {

    @Composable
    override fun invoke(
        mod: Modifier,
        composer: Composer,
        i: Int
    ): Modifier {
        // This group must be closed by the endReplaceableGroup call before the method returns.
        composer.startReplaceableGroup(460067538)
        val animSpec = tween<Dp>(
            durationMillis = 250, easing = FastOutSlowInEasing
        )

        // Animate the width/offset of the selection pill.
        val lerpWidth =
            lerp(tabInfo.contentWidth,  tabInfo.width, fraction)
        // Example: with width 100.dp, contentWidth 40.dp and fraction 0.5, lerpWidth is 70.dp. At
        // tabIndex 2 the offset is 200.dp + 15.dp = 215.dp.
        val indOffset =  tabInfo.width * tabIndex + // Add the start of this tab.
                (tabInfo.width - lerpWidth) / 2  // Make sure the pill will be centered within the tab


        // On first composition the state starts at its target; later target changes animate over
        // 250 ms.
        val indicatorOffset by animateDpAsState(indOffset, animationSpec = animSpec, label = "indicatorOffset")


        val currentTabWidth by animateDpAsState(lerpWidth, animationSpec = animSpec, label = "currentTabWidth")

        val modifier = mod
            .fillMaxWidth().wrapContentHeight(Alignment.Bottom)
            .offset(x = indicatorOffset).width(currentTabWidth)
        composer.endReplaceableGroup()
        return modifier

    }

}
