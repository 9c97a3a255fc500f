/*
 * Copies each onPageScrolled page index and fractional offset into the shared PagerScrollState;
 * other callbacks keep SimpleOnPageChangeListener's empty defaults.
 */
package com.lanlania.garlador.common_app.compose.component.pager_indicator

import androidx.viewpager.widget.ViewPager


internal class ScrollStateListener(
    private val scrollState: PagerScrollState
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        scrollState.position = position
        scrollState.positionOffset = positionOffset
    }
}
