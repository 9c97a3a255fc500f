/*
 * Renders the home slider: when showSlider returns true it draws a blurred cover of the settled
 * slide behind either the phone SliderScreen (compact window) or TabletSlider, otherwise only a
 * Spacer. The settled page and compact flag build a SliderSelectionAction, from which
 * sliderTrailerHelper makes the trailer helper shared by the pager UI and SliderTicker.
 * SliderTicker advances pages through scrollToNextPage, either on a Ticker callback or when a
 * trailer ends.
 */
package com.lanlania.garlador.mobile.slider_mo.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.media3.common.Player
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import com.lanlania.garlador.common_app.compose.utils.WindowSizeClassLocal
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper
import com.lanlania.garlador.cover_trailer_player.sliderTrailerHelper
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.slider_mo.component.BlurredSlideCover
import com.lanlania.garlador.mobile.slider_mo.screen.phone.SliderScreen
import com.lanlania.garlador.mobile.slider_mo.screen.phone.SliderStyles
import com.lanlania.garlador.mobile.slider_mo.screen.tablet.SliderDimens
import com.lanlania.garlador.mobile.slider_mo.screen.tablet.TabletSlider
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import sliderimage.coverUrl

// Once scrolling stops between two pages, animate the pager back onto the current page.
@Composable
fun FixPagerFreeze(pagerState: PagerState) {
    // Reading these pager fields here makes the function recompose when scrolling starts or stops;
    // currentPage is captured when the effect launches and is the page it snaps back to.
    val isScrolling = pagerState.isScrollInProgress
    val currentPage = pagerState.currentPage
    LaunchedEffect(isScrolling) {
        if (!isScrolling) {
            // Waiting one frame lets the pager's offset settle before it is checked; an offset
            // fraction of 0 means the page is already aligned and nothing is done.
            awaitFrame()
            if (pagerState.currentPageOffsetFraction != 0f) {
                pagerState.animateScrollToPage(currentPage)
            }
        }
    }
}


@Composable
fun sliderScreen(
    modifier: Modifier,
    pagerState: PagerState,
    slides: ImmutableSnapshotList<SliderPageItemUIModel>,
    getPlayInfo: (SliderPageItemUIModel) -> Unit,
    onActionButtonClick: (SliderPageItemUIModel, MediaAction) -> Unit,
    onTrailerButtonClick: (SliderPageItemUIModel) -> Unit,
    openMediaDetail: (SliderPageItemUIModel) -> Unit,
    isPaused: () -> Boolean,
    showSlider: () -> Boolean,
    spacing: Dp,
) {
    // When hidden, only the Spacer holds the slider's place, and no pager, cover or ticker is
    // composed.
    if (showSlider.invoke()) {
        val windowSize = WindowSizeClassLocal.current.isCompactWindow()
        // settledPage only changes once a swipe has finished, so the cover and trailer selection
        // do not change mid-swipe; getOrNull gives null when the index is past the end of slides,
        // for example when the list is empty.
        val currentPage = pagerState.settledPage
        val slide = slides.getOrNull(currentPage)
        val sliderSelectionAction =
            remember(slide, windowSize, currentPage) {
                SliderSelectionAction(slide, currentPage, windowSize)
            }
        val sliderTrailerHelper = sliderTrailerHelper(sliderSelectionAction)
        val styles = remember { SliderStyles() }
        val dimensions = remember { SliderDimens() }

        Box(Modifier) {
            BlurredSlideCover(
                Modifier.matchParentSize(),
                if (slide != null) coverUrl(slide, windowSize) else null,
                if (windowSize) styles.dimensions else dimensions.screenSize,
            )
            when {
                windowSize -> SliderScreen(
                    modifier = Modifier,
                    pagerState = pagerState,
                    sliderTrailerHelper = sliderTrailerHelper,
                    slides = slides,
                    styles = styles,
                    getPlayInfo = getPlayInfo,
                    onActionButtonClick = onActionButtonClick,
                    onTrailerButtonClick = onTrailerButtonClick,
                    openMediaDetail = openMediaDetail
                )

                else -> TabletSlider(
                    modifier = Modifier,
                    pagerState = pagerState,
                    styles = dimensions,
                    trailerHelper = sliderTrailerHelper,
                    slides = slides,
                    loadPlayButtonInfo = { id -> slides.firstOrNull { it.id == id }?.let(getPlayInfo) },
                    onPlayButtonClick = onActionButtonClick,
                    onTrailerButtonClick = onTrailerButtonClick,
                    openMediaDetail = openMediaDetail
                )
            }
        }
        // Because the ticker sits inside this branch, auto-advance runs only while the slider is
        // shown; hiding it removes the ticker and cancels its effects.
        SliderTicker(pagerState, isPaused, sliderTrailerHelper)
    } else {
        Spacer(Modifier.height(spacing))
    }
}

@Composable
fun SliderTicker(
    pagerState: PagerState,
    isPaused: () -> Boolean,
    trailerHelper: SliderTrailerHelper,
) {
    val scope = rememberCoroutineScope()
    FixPagerFreeze(pagerState)
    // Reading isPlaying.value here makes the ticker recompose when playback starts or stops, which
    // restarts the effect below and adds or removes Ticker.
    val isPlaying = trailerHelper.isPlaying.value
    val settledPage = pagerState.settledPage
    LaunchedEffect(isPlaying, settledPage) {
        // Move on to the next slide once the trailer has finished playing.
        if (!trailerHelper.isPlaying.value && trailerHelper.player?.playbackState == Player.STATE_ENDED)
            scope.launch {
                scrollToNextPage(pagerState, isPaused, trailerHelper.isPlaying.value)
            }
    }

    // The timed advance only runs while no trailer plays; finished trailers advance through the
    // effect above. The scroll runs in the screen's scope: the ticker leaves composition while the
    // pager scrolls, which would otherwise cancel the scroll it started.
    if (!trailerHelper.isPlaying.value) {
        Ticker(pagerState)
        {
            scope.launch {
                scrollToNextPage(pagerState, isPaused, trailerHelper.isPlaying.value)
            }
        }
    }
}

private suspend fun scrollToNextPage(
    pagerState: PagerState,
    isPaused: () -> Boolean,
    isVideoPlaying: Boolean,
) {
    // Skips the scroll when no page is laid out, the pager is empty, a scroll is already running,
    // a trailer plays or isPaused returns true; pageCount > 0 also keeps the modulo from dividing
    // by zero. The modulo wraps: with pageCount 5 and settledPage 4 the target is (4 + 1) % 5 = 0.
    if (pagerState.layoutInfo.visiblePagesInfo.isNotEmpty() && (pagerState.pageCount > 0) && !pagerState.isScrollInProgress && !isVideoPlaying && !isPaused.invoke()) pagerState.animateScrollToPage(
        (pagerState.settledPage + 1) % pagerState.pageCount
    )
}
