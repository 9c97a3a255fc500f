/*
 * Shows a slider as a full-width box with a fixed aspect ratio that holds a horizontal pager of
 * slides, with a dot indicator laid over its bottom edge. The caller owns the PagerState, so page
 * count and current page come from it rather than from the slide list. Each page is drawn by
 * PhonePagerBody, and its click callbacks are bound to that page's item, so handlers receive the
 * slide model instead of an index.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.phone

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.slider_mo.component.SlideIndicator

@Composable
internal fun SliderScreen(
    modifier: Modifier,
    pagerState: PagerState,
    sliderTrailerHelper: SliderTrailerHelper,
    slides: ImmutableSnapshotList<SliderPageItemUIModel>,
    styles: SliderStyles,
    getPlayInfo: (SliderPageItemUIModel) -> Unit,
    onActionButtonClick: (SliderPageItemUIModel, MediaAction) -> Unit,
    onTrailerButtonClick: (SliderPageItemUIModel) -> Unit,
    openMediaDetail: (SliderPageItemUIModel) -> Unit,
) {
    // The same object as styles; the body uses both names for the same style values.
    val tracker = styles
    // The page indicator is shown only once the pager has laid out at least one page
    val isSliderVisible by remember {
        // Wrapping this in derivedStateOf means readers recompose only when the boolean flips, not
        // on every layout-info change while scrolling.
        derivedStateOf { pagerState.layoutInfo.visiblePagesInfo.isNotEmpty() }
    }

    // With matchHeightConstraintsFirst false, height follows width: width 360 at ratio 1.5 gives
    // height 240.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(
                styles.aspectRatio,
                matchHeightConstraintsFirst = false
            )
    ) {

        // Page indexes go straight into slides, so pagerState.pageCount must not exceed slides'
        // size; keys from slides keep page state tied to the item and must be unique. Damping 0.9
        // lets a snap settle with little overshoot.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                snapAnimationSpec = spring(dampingRatio = 0.9f, stiffness = 400f)
            ),
            key = { slides[it].key },
            pageContent = { page ->
                val currentPositionMediaInfo = slides[page]
                PhonePagerBody(
                    modifier = Modifier.fillMaxSize(),
                    page = page,
                    pageItem = currentPositionMediaInfo,
                    size = tracker.dimensions,
                    playerHelper = sliderTrailerHelper,
                    styles = tracker,
                    loadPlayButtonInfo = getPlayInfo,
                    onPlayButtonClick = {
                        onActionButtonClick(
                            currentPositionMediaInfo,
                            it
                        )
                    },
                    onTrailerButtonClick = { onTrailerButtonClick(currentPositionMediaInfo) },
                    openMediaDetail = { openMediaDetail(currentPositionMediaInfo) },
                )
            }
        )

        if (isSliderVisible) {

            // currentPage is passed as a lambda so the indicator reads it itself and a page change
            // need not recompose this screen.
            SlideIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                dotSize = tracker.dotSize,
                dotSpacing = tracker.dotSpacing,
                pageCount = pagerState.pageCount,
                currentPage = { pagerState.currentPage }
            )
        }
    }
}
