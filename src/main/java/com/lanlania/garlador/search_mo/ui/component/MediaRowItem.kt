/*
 * Renders one media entry as a cropped image above a fixed two-line title. The image corner shape
 * is exposed so that placeholders can reuse it. The column and the image both call onMediaClicked
 * and share one interaction source. The column draws no indication and the image draws a bounded
 * ripple. The image request is built from the URL path and the requested pixel width and height.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.dimensionResource
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.search_mo.R

/**
 * The getter is composable because it reads a dimension resource, so it can only be read during
 * composition. It builds a new shape on each access.
 */
@Stable
val mediaRowItemShape: RoundedCornerShape
    @Composable
    get() = RoundedCornerShape(dimensionResource(R.dimen.small_padding_default))

@Composable
fun MediaRowItem(
    modifier: Modifier,
    onMediaClicked: () -> Unit,
    movieName: String,
    imageUrl: String,
    imageWidth: Int,
    imageHeight: Int,
) {
    // Shared by the whole item and the image, so the ripple is drawn on the image only
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onMediaClicked
            ),
    ) {
        // A ratio of 0.6 makes the height equal to the width divided by 0.6. For a 120 dp wide
        // item, the image is 200 dp tall, and Crop fills that box and cuts off what overflows.
        AsyncImage(
            model = rememberImageUrl(
                urlPath = imageUrl,
                width = imageWidth,
                height = imageHeight
            ),
            placeholder = painterPlaceholder(),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = 0.6f)
                .clip(shape = mediaRowItemShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = true),
                    onClick = onMediaClicked
                ),
            contentScale = ContentScale.Crop,
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small_padding_default)))
        // Setting both minLines and maxLines to 2 reserves two lines even for short titles, so
        // items keep the same height. Longer titles end with an ellipsis.
        Text(
            text = movieName,
            overflow = TextOverflow.Ellipsis,
            style = ResourceTextStyles.secondaryTextStyle.copy(
                color = LocalApplicationColors.current.textColor
            ),
            maxLines = 2,
            minLines = 2
        )
    }
}
