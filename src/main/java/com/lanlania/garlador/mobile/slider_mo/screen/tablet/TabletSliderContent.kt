/*
 * Lays out the tablet banner slider as a horizontal pager sized from the width measured by the
 * enclosing constraints box, with a dot indicator below it. Both read the same PagerState, so
 * swiping the pager moves the indicator. The slide list supplies the page keys and, together with
 * the callbacks, the page content.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.slider_mo.component.SlideIndicator

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TabletSliderContent(
    outerBoxScope: BoxWithConstraintsScope,
    styles: SliderDimens,
    pagerState: PagerState,
    slides: ImmutableSnapshotList<SliderPageItemUIModel>,
    trailerHelper: SliderTrailerHelper,
    loadPlayButtonInfo: (Long) -> Unit,
    onPlayButtonClick: (SliderPageItemUIModel, MediaAction) -> Unit,
    onTrailerButtonClick: (SliderPageItemUIModel) -> Unit,
    openMediaDetail: (SliderPageItemUIModel) -> Unit
) {
    // Brings the dimension fields into scope, so the indicator's padding and dot sizes below are
    // read from styles without qualification.
    with (styles) {
        // Banner height follows the available width; a zero height falls back to the default ratio
        val height = outerBoxScope.maxWidth / 2.1333334f
        // For example, a 1280dp width gives a 600dp height and a ratio of about 2.13. At a 0dp
        // width the division would be 0 by 0, so the fixed ratio is used instead.
        val aspectRatio = if (height.value == 0f) 2.1333334f else outerBoxScope.maxWidth / height
        val boxModifier =Modifier.fillMaxWidth().aspectRatio(aspectRatio)

        // A damping ratio just under 1 and a medium-low stiffness make the snap to the nearest
        // page settle smoothly with little overshoot.
        val pagerFlingBehavior = PagerDefaults.flingBehavior(
            state = pagerState,
            snapAnimationSpec = spring(
                dampingRatio = 0.9f,
                stiffness = Spring.StiffnessMediumLow
            )
        )
        // One extra page is composed beyond the viewport. Keying pages by slide key keeps each
        // page's state tied to its slide when the list changes.
        HorizontalPager(
            state = pagerState,
            modifier = boxModifier,
            beyondViewportPageCount = 1,
            flingBehavior = pagerFlingBehavior ,
            key = { slides[it].key },
            pageContent = TabletPagerContent(slides, styles, trailerHelper, screenSize, loadPlayButtonInfo, onPlayButtonClick, onTrailerButtonClick, openMediaDetail)
        )

        // The current page is passed as a lambda, so it is read only where the indicator uses it.
        SlideIndicator(
            modifier = Modifier.fillMaxWidth().padding(vertical = spaceFromBottom),
            dotSize = dotSize,
            dotSpacing = spaceBetweenDots,
            pageCount = pagerState.pageCount,
            currentPage = { pagerState.currentPage }
        )
    }
}
