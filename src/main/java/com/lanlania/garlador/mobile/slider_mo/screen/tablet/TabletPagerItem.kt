/*
 * Stacks the overlay for one slider page from top to bottom: optional logo, title, description,
 * channel time range, badge, publish time, then either a message banner or the play buttons. Each
 * block appears only when its item fields allow it, and the blocks are spaced evenly by
 * TabletItemSpacing.spacing.
 */
package com.lanlania.garlador.mobile.slider_mo.screen.tablet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.mobile.slider_mo.SliderPageItemUIModel
import com.lanlania.garlador.mobile.slider_mo.component.PlayButtonRow
import com.lanlania.garlador.mobile.slider_mo.component.TitleText
import app.badge2.MessageBanner
import app.badge2.PublishTime
import app.ui.compose.TypographyDefaults
import helpers.formatDurationRange
import com.lanlania.garlador.common_app.compose.component.badge.PardisLogo
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import helpers.showsMessage
import theme.AppTypography
import zb.asString

/**
 * The default dimens is remembered, so one instance is created per composition slot rather than on
 * every recomposition.
 */
@Composable
fun TabletPagerItem(
	modifier: Modifier,
	dimens: TabletItemSpacing = remember { TabletItemSpacing() },
	pageItem: SliderPageItemUIModel,
	onPlayButtonClick: (MediaAction) -> Unit,
	onTrailerButtonClick: () -> Unit,
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(dimens.spacing),
		horizontalAlignment = Alignment.Start,
	) {
		// The logo is skipped when logoImageURL is null. The image is requested at the same size
		// it is drawn.
		pageItem.logoImageURL?.let {
			AsyncImage(model = rememberImageUrl(it, dimens.logoSize), contentDescription = null, modifier = Modifier.size(dimens.logoSize))
		}
		// The title takes at most half the column width and hugs the start edge.
		TitleText(
			modifier = Modifier
				.fillMaxWidth(0.5f)
				.wrapContentWidth(Alignment.Start),
			title = pageItem.caption,
			textAlign = TextAlign.Start,
			isShowAgeLimit = pageItem.isFreeContent,
		)
		// Shown only when canShowDescription is true and the text is non-empty. A null description
		// is skipped as well.
		pageItem.description?.takeIf { pageItem.canShowDescription && it.isNotEmpty() }?.let {
			Text(
				text = it,
				modifier = Modifier.width(360.dp),
				textAlign = TextAlign.Start,
				style = AppTypography.bodySmall.copy(
					color = LocalApplicationColors.current.secondaryTextColor,
					fontSize = 12.sp,
					textDirection = TextDirection.Rtl,
				),
			)
		}
		// Only channel items show the start-to-end range built by formatDurationRange.
		if (pageItem.isChannelType) {
			val time = formatDurationRange(pageItem.channelStartTime, pageItem.channelEndTime)
			Text(
				text = time,
				modifier = Modifier.fillMaxWidth(),
				fontFamily = TypographyDefaults.primaryFontFamily,
				textAlign = TextAlign.Start,
				style = AppTypography.body.copy(
					color = LocalApplicationColors.current.textColor,
					fontSize = 14.sp,
					textDirection = TextDirection.Rtl,
				),
			)
		}
		if (pageItem.isPardisContent) {
			PardisLogo(Modifier.size(dimens.iconSize))
		}
		// Omitted when publishInFutureText is null.
		pageItem.publishInFutureText?.let {
			PublishTime(publishTime = it.asString())
		}
		when {
			// The when picks the first matching branch, so a message replaces the play buttons
			// even after playButtonState has loaded. With neither, nothing is drawn here.
			pageItem.showsMessage() -> {
				MessageBanner(stringResource(2132084276), Modifier.fillMaxWidth(), TextAlign.Start)
			}

			pageItem.playButtonState != null -> {
				// The !! holds because the branch condition has just checked it. The play buttons
				// are enabled only for free content.
				PlayButtonRow(
					showTrailer = pageItem.isTrailerButtonVisible,
					enabled = pageItem.isFreeContent,
					buttonState = pageItem.playButtonState!!,
					onPlayButtonClick = onPlayButtonClick,
					onTrailerButtonClick = onTrailerButtonClick,
				)
			}
		}
	}
}
