/*
 * Draws a clickable card for the latest live media item: an image across the top 52% of the card,
 * then a text block with a caption, a teaser and a publish status row spread from top to bottom.
 * LatestLiveItem fetches the image URL sized from dimens and hands the model and the date
 * formatter down to PublishStatusRow. PublishStatusRow shows either a formatted publish date or a
 * pulsing dot with a preparation message, depending on two nullable flags in the model.
 * CaptionText gives both caption lines the same single-line, ellipsized white label style.
 */
package app.media.list

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.garlador.model.media.LatestLiveMediaDataModel
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.R

// Small dot whose opacity pulses between fully visible and invisible.
@Composable
private fun LoadingPlaceholder() {
    // The transition is remembered, so the animation keeps running across recompositions and
    // starts only when the dot first enters composition.
    val infiniteTransition = rememberInfiniteTransition("alphaAnimation")
    // With a 600 ms linear tween in Reverse mode, alpha falls from 1 to 0 over 600 ms and then
    // climbs back, so one full pulse takes 1200 ms.
    val alpha by
        infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            label = "alphaAnimation",
            animationSpec =
                infiniteRepeatable(tween(600, easing = LinearEasing), repeatMode = RepeatMode.Reverse),
        )
    // Alpha is read inside the graphicsLayer lambda, so each frame only redraws the layer and does
    // not recompose. The clip to CircleShape turns the rectangular background into a 10 dp round
    // dot.
    Box(
        modifier =
            Modifier.size(10.dp)
                .graphicsLayer { this.alpha = alpha }
                .clip(CircleShape)
                .background(LocalApplicationColors.current.disabledColor, RectangleShape)
    )
}

@Composable
fun LatestLiveItem(
    modifier: Modifier,
    dimens: MediaListDimens,
    model: LatestLiveMediaDataModel,
    toPublishDate: (String, String?) -> String,
    onMediaClicked: (() -> Unit),
) {
    // The high 32 bits of tvLargeCardSize become the requested width and the low 32 bits,
    // truncated by toInt, become the height.
    val imageUrl = rememberImageUrl(urlPath = model.imageURL, size = with(dimens) { IntSize((tvLargeCardSize shr 32).toInt(), tvLargeCardSize.toInt()) })

    // The card size and clip shape come from dimens. The click handler sits on the whole column,
    // so a tap anywhere on the card calls onMediaClicked.
    Column(
        modifier =
            Modifier.size(dimens.mediumCardSize)
                .clip(dimens.mediumSpacer)
                .background(ColorPalette.deepBlue, shape = RectangleShape)
                .clickable(onClick = onMediaClicked)
    ) {
        // fillMaxHeight(0.52f) takes 52% of the card height. The text column below is measured
        // after the image, so it fills what is left.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().fillMaxHeight(0.52f).clip(dimens.cardPadding),
            placeholder = painterPlaceholder(),
            contentScale = ContentScale.FillBounds,
        )
        // SpaceBetween pins the first caption to the top and the status row to the bottom, with
        // the teaser line in between.
        Column(
            modifier = Modifier.fillMaxSize().padding(14.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // A null caption becomes an empty string, so this slot is still laid out and the other
            // two rows keep their positions.
            CaptionText(
                model.caption ?: ""
            )

            // If the model has no teaser text, the localized episode title string is shown
            // instead.
            CaptionText(
                model.teaserText
                    ?: stringResource(R.string.episode_title)
            )

            PublishStatusRow(model, toPublishDate)
        }
    }
}

@Composable
private fun PublishStatusRow(
    model: LatestLiveMediaDataModel,
    toPublishDate: (String, String?) -> String,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Both flags are nullable, and only an explicit true counts. For example, publishInFuture
        // = null with unknownDatePublish = false takes the else branch and shows the pulsing
        // placeholder.
        if (model.publishInFuture == true || model.unknownDatePublish == true) {
            // When publishDate is present, the formatter gets it along with the localized "at"
            // word. Otherwise the text is the "at" and "midnight" strings joined by a single
            // space.
            val publishText =
                model.publishDate?.let { toPublishDate(it, stringResource(R.string.at)) }
                    ?: (stringResource(R.string.at) + " " +
                        stringResource(R.string.midnight))
            Text(
                text = publishText,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    ResourceTextStyles.labelTextStyle()
                        .copy(color = ColorPalette.white),
            )
        } else {
            // Neither flag is true here, so the pulsing dot and the preparation message stand in
            // for a date.
            LoadingPlaceholder()
            // The spacer has no size of its own, and its horizontal padding alone sets the gap
            // between the dot and the text.
            Spacer(
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.medium_spacer))
            )
            Text(
                text = stringResource(R.string.preparation_in_progress),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    ResourceTextStyles.labelTextStyle()
                        .copy(color = ColorPalette.paleBlueWhite),
            )
        }
    }
}

/**
 * Renders one line of white label text and ellipsizes anything longer.
 */
@Composable
private fun CaptionText(
    text: String
) {
    Text(
        text =
            text,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style =
            ResourceTextStyles.labelTextStyle().copy(color = ColorPalette.white),
    )

}
