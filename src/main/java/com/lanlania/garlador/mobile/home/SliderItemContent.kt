package com.lanlania.garlador.mobile.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.slider_mo.screen.sliderScreen

class SliderItemContent(
    val delegation: CategoryDetailDelegation,
    val sizeState: WindowSizeFlags
) {
    /**
     * Each callback is remembered without keys, so recompositions pass the same instances to
     * sliderScreen; only the media-detail callback is rebuilt when sliderActionsDelegation becomes
     * a different instance.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val d = delegation
        val sliderHelper = d.viewModel.sliderHelper
        val getPlayInfo = remember { { item: SliderPageItemUIModel -> d.viewModel.sliderHelper.getPLayInfo(item.id) } }
        // A play or action button click goes to onPlayClicked with the slide's id and episode.
        val onActionButtonClick = remember {
            { item: SliderPageItemUIModel, action: MediaAction ->
                d.sliderActionsDelegation.onPlayClicked(item.id, action, item.playableEpisode)
            }
        }
        val onTrailerButtonClick = remember { d.sliderActionsDelegation::onTrailerClicked }
        val sliderActions = d.sliderActionsDelegation
        val openMediaDetail = remember(sliderActions) { sliderActions::onItemSelected }
        val isPaused = remember { d.sliderActionsDelegation::isDialogShowing }
        // Not remembered, so every composition creates a new reference.
        val showSlider = { d.viewModel.sliderHelper.isSliderVisible.value }

        // Compact width takes precedence over compact height. Compact in both gives 40, compact
        // height only gives 50, and neither gives 0.
        val spacing = if (sizeState.isCompactWidth) 40f else if (sizeState.isCompactHeight) 50f else 0f

        sliderScreen(
            Modifier,
            sliderHelper.pagerState,
            sliderHelper.immutableSlides,
            getPlayInfo,
            onActionButtonClick,
            onTrailerButtonClick,
            openMediaDetail,
            isPaused,
            showSlider,
            spacing.dp,
        )
    }
}
