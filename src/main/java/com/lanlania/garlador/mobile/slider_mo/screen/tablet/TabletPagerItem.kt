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
import com.lanlania.garlador.mobile.slider_mo.component.PlayerControls
import com.lanlania.garlador.mobile.slider_mo.component.TitleText
import image.Loading
import io.sentry.config.b_2
import theme.AppFont
import theme.AppTypography
import theme.ChannelTimeTextColor
import theme.DescriptionTextColor
import uitext.asString
import util.formatTimeRange
import util.isCinemaType
import widget.ArrowedButton
import widget.PardisComingSoonSlider
import widget.Teaser

/**
 * Text and controls for one slide, with dimens.spacing between shown rows. Rows with no data are
 * left out entirely, so no empty gaps pile up.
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
		pageItem.logoImageUrl?.let {
			Loading(Modifier, it)
		}
		// The caption is limited to half the width and hugs its start edge within that half.
		TitleText(
			modifier = Modifier
				.fillMaxWidth(0.5f)
				.wrapContentWidth(Alignment.Start),
			text = pageItem.caption,
			maxLines = 5,
			isCenter = pageItem.isFreeContent,
		)
		// Shown only when canShowDescription is true and the text is non-empty. Null or empty text
		// shows nothing.
		pageItem.description?.takeIf { pageItem.canShowDescription && it.isNotEmpty() }?.let {
			Text(
				text = it,
				modifier = Modifier.width(360.dp),
				textAlign = TextAlign.Start,
				style = AppTypography.bodySmall.copy(
					color = DescriptionTextColor,
					fontSize = 12.sp,
					textDirection = TextDirection.Rtl,
				),
			)
		}
		if (pageItem.isChannelType) {
			val time = formatTimeRange(pageItem.channelStartTime, pageItem.channelEndTime)
			Text(
				text = time,
				modifier = Modifier.fillMaxWidth(),
				fontFamily = b_2.a(AppFont),
				textAlign = TextAlign.Start,
				style = AppTypography.bodyMedium.copy(
					color = ChannelTimeTextColor,
					fontSize = 14.sp,
					textDirection = TextDirection.Rtl,
				),
			)
		}
		if (pageItem.isPardisContent) {
			PardisComingSoonSlider(Modifier.size(dimens.iconSize))
		}
		pageItem.teaserText?.let {
			Teaser(text = it.asString())
		}
		when {
			// Cinema items always show the arrow button and never PlayerControls, even if
			// playButtonState is set. If neither branch matches, no control row appears.
			pageItem.isCinemaType -> {
				ArrowedButton(text = stringResource(2132084276))
			}

			pageItem.playButtonState != null -> {
				PlayerControls(
					trailerButtonVisible = pageItem.isTrailerButtonVisible,
					isFreeContent = pageItem.isFreeContent,
					playButtonType = pageItem.playButtonState!!,
					onPlayBtnClick = onPlayButtonClick,
					onTrailerBtnClick = onTrailerButtonClick,
				)
			}
		}
	}
}
