/*
 * Builds the page lambda that a pager calls for each index. Each page looks up its item, binds the
 * item-specific callbacks into remembered lambdas, and hands TabletPagerBody a padded, clipped and
 * bordered frame.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.utils.ImmutableSnapshotList
import com.lanlania.garlador.cover_trailer_player.SliderTrailerHelper
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import androidx.compose.ui.unit.IntSize
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors

/**
 * items.list[index] throws for an index outside the list, so the pager's page count must not
 * exceed its size. Each remember is keyed on both the callback and the item. A page reused for
 * another item, or a new callback, therefore gets a fresh lambda instead of one that captured
 * stale values. Padding comes before clip and border, so the rounding and outline sit inside the
 * horizontal gap.
 */
internal fun TabletPagerContent(
	items: ImmutableSnapshotList<SliderPageItemUIModel>,
	dimens: SliderDimens,
	trailerHelper: SliderTrailerHelper,
	size: IntSize,
	loadPlayButtonInfo: (Long) -> Unit,
	onMediaAction: (SliderPageItemUIModel, MediaAction) -> Unit,
	onTrailerClick: (SliderPageItemUIModel) -> Unit,
	onOpenMediaDetail: (SliderPageItemUIModel) -> Unit,
): @Composable PagerScope.(Int) -> Unit = { index ->
	val pageItem = items.list[index]
	val onMediaActionLambda = remember(onMediaAction, pageItem) {
		{ action: MediaAction -> onMediaAction(pageItem, action) }
	}
	val onTrailerLambda = remember(onTrailerClick, pageItem) {
		{ onTrailerClick(pageItem) }
	}
	val onOpenLambda = remember(onOpenMediaDetail, pageItem) {
		{ onOpenMediaDetail(pageItem) }
	}
	TabletPagerBody(
		modifier = Modifier
			.padding(horizontal = dimens.horizontalPadding)
			.clip(dimens.cornerShape)
			.border(dimens.borderWidth, LocalApplicationColors.current.outlineColor, dimens.cornerShape),
		index = index,
		pageItem = pageItem,
		trailerHelper = trailerHelper,
		size = size,
		padding = PaddingValues(start = dimens.contentPadding),
		loadPlayButtonInfo = loadPlayButtonInfo,
		onPlayButtonClick = onMediaActionLambda,
		onTrailerButtonClick = onTrailerLambda,
		openMediaDetail = onOpenLambda,
	)
}
