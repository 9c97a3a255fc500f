/*
 * Draws one tablet slider page as a full-size cover with the page's text and buttons placed over
 * it at the start edge. If the page arrives without play-button data, it asks for that data once.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.slider_mo.component.TrailerSlideCover
import androidx.compose.ui.unit.IntSize
import sliderimage.coverUrl

@Composable
fun TabletPagerBody(
	modifier: Modifier,
	index: Int,
	pageItem: SliderPageItemUIModel,
	trailerHelper: SliderTrailerHelper,
	size: IntSize,
	padding: PaddingValues,
	loadPlayButtonInfo: (Long) -> Unit,
	onPlayButtonClick: (MediaAction) -> Unit,
	onTrailerButtonClick: () -> Unit,
	openMediaDetail: () -> Unit,
) {
	if (pageItem.playButtonState == null) {
		// Keyed on Unit, the effect runs only when this branch enters composition. A later
		// pageItem that also lacks playButtonState at the same slot does not start a second load.
		LaunchedEffect(Unit) {
			loadPlayButtonInfo(pageItem.id)
		}
	}
	// The cover is emitted first, so the item column is drawn on top of it. Taps the item does not
	// handle fall through to the cover's click, which opens the detail.
	Box(modifier = modifier.fillMaxSize()) {
		TrailerSlideCover(
			modifier = Modifier
				.clickable { openMediaDetail() }
				.fillMaxSize(),
			title = coverUrl(pageItem, false),
			size = size,
			position = index,
			trailerHelper = trailerHelper,
		)
		TabletPagerItem(
			Modifier
				.align(Alignment.CenterStart)
				.padding(padding),
			pageItem = pageItem,
			onPlayButtonClick = onPlayButtonClick,
			onTrailerButtonClick = onTrailerButtonClick,
		)
	}
}
