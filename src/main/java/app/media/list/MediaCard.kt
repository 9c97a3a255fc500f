/*
 * Draws a portrait media card: a sized, clipped image above a title of up to two lines and a
 * one-line subtitle, with an optional badge in the top-start corner when the card is selected.
 * Taps on the whole column and on the image itself both call onMediaClicked. The two clickables
 * share one interaction source, and only the image shows a ripple. Text colours switch on the
 * current colour scheme, and SmallText gives both lines the same padded, ellipsized label style.
 */
package app.media.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.badge2.gradientText
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.utils.AsyncImageKt2
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.R
import sizing.SizeUtils

/**
 * Plain Float values in dp units, converted with .dp where they are used.
 */
val horizontalPadding = 8.0f
/**
 * It equals horizontalPadding, so the selection badge sits the same distance from the top as from
 * the start edge.
 */
val verticalPadding = horizontalPadding

/**
 * maxLines defaults to 1, and longer text is cut off with an ellipsis.
 */
@Composable
private fun SmallText(
    text: String, color: Color, maxLines: Int = 1
) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 2.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style =
            ResourceTextStyles.labelTextStyle()
                .copy(color = color)
    )
}

@Composable
fun MediaCardItem(
    modifier: Modifier,
    secondModifier: Modifier,
    dimens: MediaListDimens,
    imageUrl: String?,
    title: String?,
    subtitle: String?,
    selected: Boolean,
    onMediaClicked: ( () -> Unit)
) {
    // This one source is passed to both clickables below. A press on the text area is emitted into
    // the same source that the image's ripple watches.
    val interactionSource = remember { MutableInteractionSource() }
    // The image URL is built for a maximum pixel size of dimens.tvWideSize, which is separate from
    // the size the image is displayed at.
    val link = AsyncImageKt2.imageUrlForPxSize(imageUrl = imageUrl, maxSize = dimens.tvWideSize)

    Box {

        // The outer clickable has no indication, so taps on the title and subtitle give no visual
        // feedback of their own.
        Column(
            modifier = Modifier.width(SizeUtils.widthDp(dimens.portraitCardSize))
                .clickable(
                    interactionSource = interactionSource,
                    indication =
                        null,
                    onClick = onMediaClicked
                )
        ) {
            // The image has its own clickable with a ripple. Being the inner node, it handles taps
            // on the image before the column does.
            AsyncImageKt2.AsyncImage(
                model =
                    link,
                contentDescription = null,
                modifier =
                    Modifier.size(dimens.portraitCardSize)
                        .clip(dimens.mediumSpacer)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            onClick = onMediaClicked
                        ),
                placeholder = AsyncImageKt2.colorPainter(),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.medium_spacer)))
            // In a dark scheme, both title and subtitle are drawn in black. Otherwise the title is
            // white and the subtitle soft red.
            SmallText(
                text = title ?: "",
                color =
                    if (LocalColorScheme.current.isDark) ColorPalette.black
                    else ColorPalette.white,
                maxLines = 2
            )

            // This line uses SmallText's default of a single line, and a null subtitle becomes an
            // empty string.
            SmallText(
                text = subtitle ?: "",
                color =
                    if (LocalColorScheme.current.isDark) ColorPalette.black
                    else ColorPalette.softRed
            )
        }
        // The badge is declared after the column inside the Box, so it is drawn on top of the
        // image at the top-start corner, inset by the padding above.
        if (selected)
            gradientText(
                Modifier.padding(
                    start = horizontalPadding.dp,
                    top = verticalPadding.dp,
                )
            )
    }
}
