/*
 * Draws the selected-tab indicator for a tab row. It is a bar LayoutSizes.indicatorHeight (3dp)
 * tall, filled with the accent color and placed by tabIndicatorOffset over the tab at the pager's
 * current page.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.component.tablayout.TabInfo
import com.lanlania.garlador.common_app.compose.component.tablayout.tabIndicatorOffset
import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState
import com.lanlania.garlador.mobile.singlepagesapp.ui.LayoutSizes
import app.ui.compose.AppColorScheme
import com.lanlania.garlador.common_app.compose.theme.ShapeFactory

class TabIndicatorLambda(
    private val tabIndicatorState: UpdatablePagerState,
    private val indicatorColor: AppColorScheme
) : (@Composable (List<TabInfo>) -> Unit) {
    @Composable
    override fun invoke(tabPositions: List<TabInfo>) {
        Box(
            modifier = Modifier
                .tabIndicatorOffset(
                    tabPositions[tabIndicatorState.currentPage],
                    tabIndicatorState.currentPage,
                    LayoutSizes.dimmedAlpha
                )
                .height(LayoutSizes.indicatorHeight)
                .background(
                    color = indicatorColor.accentColor,
                    shape = ShapeFactory.rectangle
                )
        )
    }
}
