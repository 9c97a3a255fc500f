/*
 * Builds the outer frame of the tablet slider. SliderBoxWithConstraints measures the incoming
 * constraints and hands its own scope to a column content lambda, so children can size themselves
 * from maxWidth. TabletSlider uses it at full width with top padding from the styles, then renders
 * TabletSliderContent inside.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel

/**
 * Content runs in a Column, so the pager and indicator that TabletSliderContent adds stack
 * vertically.
 */
@Composable
fun SliderBoxWithConstraints(
    modifier: Modifier,
    content: @Composable ColumnScope.(outerBoxScope: BoxWithConstraintsScope) -> Unit,
    ) {

    BoxWithConstraints(
        modifier = modifier,
    ) {
        // The box scope is captured explicitly because inside Column the receiver becomes
        // ColumnScope, and the content still needs the box's constraints.
        val outerBoxScope = this
        Column { content(outerBoxScope) }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabletSlider(
    modifier: Modifier,
    pagerState: PagerState,
    styles: SliderDimens,
    trailerHelper: SliderTrailerHelper,
    slides: ImmutableSnapshotList<SliderPageItemUIModel>,
    loadPlayButtonInfo: (videoId: Long) -> Unit,
    onPlayButtonClick: (slideItem: SliderPageItemUIModel, action: MediaAction) -> Unit,
    onTrailerButtonClick: (SliderPageItemUIModel) -> Unit, openMediaDetail: (SliderPageItemUIModel) -> Unit
) {

    // Only top padding is added, so the maxWidth the banner height is derived from stays the full
    // available width.
    SliderBoxWithConstraints(
        modifier = modifier
            .fillMaxWidth(1f)
            .padding(top = styles.spaceFromHeaderToBanner),
        content = { outerBoxScope -> TabletSliderContent(outerBoxScope, styles, pagerState, slides, trailerHelper, loadPlayButtonInfo, onPlayButtonClick, onTrailerButtonClick, openMediaDetail)})
}
