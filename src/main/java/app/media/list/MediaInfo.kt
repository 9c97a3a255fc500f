/*
 * Draws a media tile: a dimmed background image, a close button at the top, and at the bottom one
 * or two single-line subtitle texts above a thin progress bar. MediaInfoRow builds the layout and
 * takes both click callbacks. Taps on the tile go to onMediaClicked. CloseButton, placed first in
 * the column, takes onCloseClicked and gives its own pressed feedback. The only state kept between
 * recompositions is the interaction source that CloseButton remembers.
 */
package app.media.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.colorOverlay
import com.lanlania.garlador.common_app.compose.utils.colorPainter
import com.lanlania.garlador.common_app.compose.utils.imageUrlForPxSize
import com.lanlania.garlador.media_list_mo.MediaListDimens
import progress.ProgressBar
import text.MediaText
import com.lanlania.garlador.common_app.compose.theme.AppColors
import app.ui.compose.ResourceTextStyles

@Composable
fun MediaInfoRow(
	modifier: Modifier,
	dimens: MediaListDimens,
	title: String,
	subtitle: String,
	percent: Float,
	onMediaClicked: () -> Unit,
	onCloseClicked: () -> Unit,
) {
	// The URL is built from title at the tvFeatureSize pixel size, while the box is sized with
	// tvWideSize; the image below uses FillBounds, so it stretches to fill the box whatever its
	// aspect.
	val imageUrl = imageUrlForPxSize(title, dimens.tvFeatureSize)
	// clip comes before clickable, so both the drawn content and the touch area are cut to the
	// dimens.smallSpacer shape.
	Box(
		modifier = modifier
			.size(dimens.tvWideSize)
			.clip(dimens.smallSpacer)
			.clickable(onClick = onMediaClicked),
	) {
		AsyncImage(
			url = imageUrl,
			contentDescription = null,
			modifier = Modifier.fillMaxSize().colorOverlay(AppColors.imageOverlay, 1f),
			placeholder = colorPainter(),
			contentScale = ContentScale.FillBounds,
		)
		// The Column sits above the image because it is declared after it inside the same Box.
		Column(modifier = Modifier.fillMaxSize()) {
			CloseButton(onCloseClicked)
			// Pushes the texts and the progress bar to the bottom
			Spacer(modifier = Modifier.weight(1f))
			// The first text is always drawn: the subtitle after removeArabicLineFeeds and trim,
			// kept to one line and ended with an ellipsis when too long.
			Text(
				text = MediaText.removeArabicLineFeeds(0, subtitle).trim(),
				modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 8.dp),
				textAlign = TextAlign.Start,
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = ResourceTextStyles.labelTextStyle().copy(color = AppColors.white),
			)
			// A second line appears only when removeArabic1stLine returns something other than the
			// subtitle itself; when it returns the subtitle unchanged, only the line above is
			// shown.
			if (MediaText.removeArabic1stLine(subtitle) != subtitle) {
				Text(
					text = MediaText.removeArabic1stLine(subtitle),
					modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 8.dp),
					textAlign = TextAlign.Start,
					overflow = TextOverflow.Ellipsis,
					maxLines = 1,
					style = ResourceTextStyles.labelTextStyle().copy(color = AppColors.white),
				)
			}
			// percent is taken on a 0–100 scale and divided into a fraction, so 45f becomes 0.45
			// and 100f fills the bar.
			ProgressBar(
				modifier = Modifier.fillMaxWidth().height(3.dp),
				progress = percent / 100,
				progressColor = AppColors.cyan,
				backgroundColor = AppColors.white.copy(alpha = 0.2f),
			)
		}
	}
}

@Composable
fun CloseButton(onCloseClicked: () -> Unit) {

	// Remembered so the same source survives recomposition; the clickable below reports presses to
	// it, and isPressed reads them back.
	val interactionSource = remember { MutableInteractionSource() }
	val isPressed by interactionSource.collectIsPressedAsState()

	// With indication set to null there is no ripple, so the only press feedback is the background
	// switching from translucent black to blueGray while pressed. The background and click area
	// come after size(40.dp) in the chain and so follow that size.
	Icon(
		imageVector = Icons.Rounded.Close,
		contentDescription = null,
		modifier = Modifier
			.size(40.dp)
			.background(
				color = if (isPressed) AppColors.blueGray.copy(alpha = 0.8f) else AppColors.black.copy(alpha = 0.3f),
				shape = CircleShape
			)
			.clickable(
				interactionSource = interactionSource,
				indication = null,
				onClick = onCloseClicked
			)
			.size(24.dp)
			.padding(4.dp),
		tint = Color.White,
	)
}
