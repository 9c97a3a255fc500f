/*
 * Renders a clickable rounded card with a cover image, a one-line bold title and an optional
 * centered description, in one of two layouts chosen by isVertical. The vertical layout shows a
 * square image of size width, with an error drawable when there is no image model. The horizontal
 * layout shows a full-width image at aspect ratio 2.1 under a transparent-to-black gradient, with
 * the title overlaid in a bottom-aligned Box. The pixel size of the image request follows the same
 * layout choice.
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageModel
import com.lanlania.garlador.search_mo.R
import theme.AppTypography
import theme.PrimaryTextColor

@Composable
internal fun ContentCard(
    onClick: () -> Unit,
    url: String?,
    title: String?,
    descriptionText: String,
    width: Dp = dimensionResource(2131166668),
    secondaryWidth: Dp = dimensionResource(2131166673),
    isVertical: Boolean,
    modifier: Modifier,
) {
    // Image size in pixels used for the image request
    val imageWidthPx = with(LocalDensity.current) {
        // Vertical cards request a square image with width on each side, while horizontal cards
        // take the pixel width from a separate dimension resource and the height from
        // secondaryWidth.
        if (isVertical) width.roundToPx() else dimensionResource(2131165460).roundToPx()
    }
    val imageHeightPx = with(LocalDensity.current) {
        if (isVertical) width.roundToPx() else secondaryWidth.roundToPx()
    }
    val shape = RoundedCornerShape(dimensionResource(2131166660))
    // A null or blank URL skips the image request. The vertical layout then falls back to the
    // error drawable, and the horizontal layout passes null to AsyncImage.
    val imageModel = if (!url.isNullOrBlank()) {
        rememberImageModel(url, imageWidthPx, imageHeightPx, null, false, true)
    } else {
        null
    }

    // The background is drawn with the shape and then clipped before clickable, so the touch
    // feedback stays inside the rounded corners. Horizontal padding applies only in vertical mode,
    // so the horizontal image spans the card edge to edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.surface,
                shape = shape,
            )
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = if (isVertical) dimensionResource(2131166658) else 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (isVertical) {
            Spacer(modifier = Modifier.height(dimensionResource(2131166658)))
            AsyncImage(
                model = imageModel ?: R.drawable.image_error_icon,
                contentDescription = null,
                modifier = Modifier
                    .size(width)
                    .clip(shape),
                contentScale = ContentScale.FillBounds,
            )
            Spacer(modifier = Modifier.height(dimensionResource(2131166660)))
            // A null title renders as an empty line, and a long title is cut to one line with an
            // ellipsis.
            Text(
                text = title ?: "",
                color = PrimaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.titleStyle.copy(fontWeight = FontWeight.Bold),
            )
        } else {
            // Children stack in this Box, so BottomCenter puts the title over the lower edge of
            // the image, where the gradient is darkest.
            Box(contentAlignment = Alignment.BottomCenter) {
                AsyncImage(
                    model = imageModel,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .aspectRatio(2.1f),
                    contentScale = ContentScale.FillBounds,
                )
                // Gradient overlay over the cover image
                Spacer(
                    modifier = Modifier
                        .clip(shape)
                        .matchParentSize()
                        .drawWithContent {
                            drawContent()
                            // Because it is drawn after drawContent and matchParentSize fills the
                            // Box, the gradient covers the whole image area, going from
                            // transparent at the top to black at the bottom.
                            drawRect(brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
                        }
                )
                Spacer(modifier = Modifier.height(dimensionResource(2131166660)))
                Text(
                    text = title ?: "",
                    color = PrimaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.titleStyle.copy(fontWeight = FontWeight.Bold),
                )
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(2131166662)))

        // A blank description skips both the text and its trailing spacer.
        if (descriptionText.isNotBlank()) {
            // Vertical cards allow 3 lines and need no inset of their own, since the column is
            // already padded. Horizontal cards add 18.dp on each side and allow 5 lines.
            Text(
                text = descriptionText,
                modifier = Modifier.padding(horizontal = if (!isVertical) 18.dp else 0.dp),
                color = PrimaryTextColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (isVertical) 3 else 5,
                style = AppTypography.bodyStyle,
            )
            Spacer(modifier = Modifier.height(dimensionResource(2131166656)))
        }
    }
}
