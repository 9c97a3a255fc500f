/*
 * Draws a fixed-size landscape card in which an image fills a clipped, clickable box. The subtitle
 * and an optional description are stacked at the bottom edge, and a gradientText badge is laid
 * over the top when selected is true. caption renders each text as one padded, white, ellipsized
 * line.
 */
package app.media.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badge.gradientText
import app.ui.compose.ResourceTextStyles
import theme.dividerColor
import theme.white
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.bottomShadow
import com.lanlania.garlador.common_app.compose.utils.imageUrlForPxSize
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * Inset for the badge's start and for the side and bottom padding of every caption, in dp.
 */
const val itemPadding = 8f
/**
 * Top inset of the badge, in dp.
 */
const val spacing = 8f

@Composable
fun TextItem(
    modifier: Modifier,
    secondModifier: Modifier,
    dimens: MediaListDimens,
    title: String,
    subtitle: String,
    description: String?,
    selected: Boolean,
    onMediaClicked: () -> Unit,
) {
    // Builds the image model by passing title and dimens.tvFeatureSize to imageUrlForPxSize.
    val imageUrl = imageUrlForPxSize(imageUrl = title, targetWith = dimens.tvFeatureSize)

    // Clipping comes before clickable, so the default ripple follows the mediumSpacer shape across
    // the whole card.
    Box(
        modifier = Modifier.size(dimens.landscapeCardSize)
            .clip(dimens.mediumSpacer)
            .clickable { onMediaClicked() }
    ) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().bottomShadow(dividerColor, 1f),
            contentScale = ContentScale.FillBounds
        )

        // Arrangement.Bottom pushes the captions to the card's bottom edge, with the subtitle
        // above the description.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            caption(subtitle)
            // A null, empty or whitespace-only description, such as "  ", adds no caption and no
            // extra padded row.
            if (!description.isNullOrBlank()) caption(description)
        }

        // Declared after the image and captions, so the Box draws the badge over them.
        if (selected) {
            gradientText(
                modifier = Modifier.padding(start = itemPadding.dp, top = spacing.dp)
            )
        }
    }
}

@Composable
fun caption(text: String?) {
    // A null text becomes an empty Text that still takes up its padding.
    val t = text ?: ""

    Text(
        text = t,
        modifier = Modifier.padding(start = itemPadding.dp, end = itemPadding.dp, bottom = itemPadding.dp),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ResourceTextStyles.labelTextStyle().copy(color = white)
    )
}
