/*
 * Shows a tablet slide carousel: a full-width horizontal pager with one TabletPagerBody per slide,
 * and a page indicator overlaid at the bottom. Layout sizes come from sliderState, measured
 * against the BoxWithConstraints scope, and paging is driven by the caller's pagerState, which
 * both the pager and the indicator read.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.microsoft.clarity.am.d
import com.microsoft.clarity.qr.c
import com.microsoft.clarity.vr.b
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.mobile.slider_mo.component.HorizontalPagerIndicator

/**
 * Each click callback from a page is reported back with that page's slide attached.
 */
@Composable
fun TabletSliderScreen(
    modifier: Modifier,
    pagerState: PagerState,
    sliderState: b = remember { b() },
    trailerHelper: com.microsoft.clarity.tm.c,
    slides: d<c>,
    loadPlayButtonInfo: (Long) -> Unit,
    onPlayButtonClick: (c, MediaAction) -> Unit,
    onTrailerButtonClick: (c) -> Unit,
    openMediaDetail: (c) -> Unit
) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // The result of a(this) becomes the pager's aspect ratio, so the pager's height follows
        // the available width.
        val ratio = sliderState.a(this)
        val pageWidth = sliderState.b(this)
        // The spring (damping 0.9, stiffness 400) gives a snap with very slight overshoot; keying
        // pages by k() keeps each page's state tied to its slide when the list changes.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .aspectRatio(ratio),
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                snapAnimationSpec = spring(dampingRatio = 0.9f, stiffness = 400f)
            ),
            key = { slides[it].k() },
        ) { page ->
            val item = slides[page]
            // This call takes no page argument, so every page gets its description value from the
            // same call.
            val ds = sliderState.e()
            TabletPagerBody(
                index = page,
                item = item,
                trailerHelper = trailerHelper,
                pageWidth = pageWidth,
                itemDescription = ds,
                loadPlayButtonInfo = loadPlayButtonInfo,
                onPlayButtonClick = {
                    onPlayButtonClick(item, it)
                },
                onTrailerButtonClick = {
                    onTrailerButtonClick(item)
                },
                openMediaDetail = {
                    openMediaDetail(item)
                }
            )
        }
        // activePage is a lambda, so currentPage is read only when the indicator calls it.
        HorizontalPagerIndicator(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            activePage = { pagerState.currentPage },
            pageCount = pagerState.pageCount,
            width = sliderState.c(),
            height = sliderState.d(),
        )
    }
}
