package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.slider_mo.screen.sliderScreen

/**
 * The slider item at the top of the kids list.
 */
class KidsSliderContent(
    private val fragment: KidsMediaListFragment
) {
    /**
     * Each slider callback is created once and reused on recomposition, so sliderScreen receives
     * the same lambda instances. Only the media-detail callback is keyed on the delegation
     * instance, so it alone is rebuilt when sliderActionsDelegate returns a different object.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val sliderHelper = fragment.kidViewModel.sliderHelper
        val getPlayInfo = remember {
            PlayInfoFunction(fragment.kidViewModel.sliderHelper).let { playInfo ->
                { item: SliderPageItemUIModel -> playInfo(item.id) }
            }
        }
        // A play or action button click goes to onPlayClicked with the slide's id and episode.
        val onActionButtonClick = remember {
            { item: SliderPageItemUIModel, action: MediaAction ->
                fragment.sliderActionsDelegate.onPlayClicked(item.id, action, item.playableEpisode)
            }
        }
        val onTrailerButtonClick = remember { ShowTrailerFunction(fragment.sliderActionsDelegate) }
        val delegation = fragment.sliderActionsDelegate
        val openMediaDetail = remember(delegation) { OpenMediaDetailFunction(delegation) }
        val isPaused = remember { IsAnyDialogVisibleCallback(fragment.sliderActionsDelegate) }
        val showSlider = remember { { fragment.kidViewModel.sliderHelper.isSliderVisible.value } }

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
            64.dp,
        )
    }
}
