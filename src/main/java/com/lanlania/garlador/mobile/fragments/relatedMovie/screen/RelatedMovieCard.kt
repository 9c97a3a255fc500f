/*
 * Draws one related-movie card as a column: a poster box, a spacer, then the bold name in up to
 * two lines. The poster box is clipped to rounded corners and filled dark gray. It shows the
 * async-loaded image and an optional badge over it. The image URL comes from rememberImageUrl, fed
 * with the raw URL and the poster's pixel size from dimens. Both the column and the poster box
 * report taps to onClick with the same model, and everything sits inside ContentWrapper.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

/**
 * Start and top padding of the badge; verticalSpacing reuses this 8.dp value.
 */
val horizontalSpacing = 8.dp
val verticalSpacing = horizontalSpacing

@Composable
fun RelatedMovieCard(
    modifier: Modifier = Modifier,
    model: RelatedMovieUiModel,
    dimens: RelatedMovieDimens,
    rowModifier: Modifier = Modifier,
    showDivider: Boolean,
    onClick: (RelatedMovieUiModel) -> Unit,
) {
    // Uses the pixel size, not the dp size, so the value stays fixed for a given density.
    val imageUrl = rememberImageUrl(model.imageUrl, dimens.posterWidthPx)

    ContentWrapper {
        // The column is as wide as the poster (100.dp), so the name wraps under the image. Its
        // clickable has no indication, so taps on the spacer or name give no ripple. The
        // interaction source is remembered so it survives recomposition.
        Column(
            modifier = modifier
                .width(dimens.posterWidth.width)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onClick(model) },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clip comes before background so the gray fill follows the rounded corners from
            // dimens.deferredState. This inner clickable keeps the default indication, so taps on
            // the poster ripple and are handled here instead of by the column.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(dimens.deferredState))
                    .background(Color.DarkGray)
                    .size(dimens.posterWidth)
                    .clickable { onClick(model) }
            ) {
                // Drawn first, so the badge below is layered on top; contentDescription is null.
                AsyncImage(imageUrl, null, Modifier.fillMaxSize())
                // showDivider alone decides whether FreeBadge appears in the box's default
                // top-start corner, padded 8.dp from start and top on top of rowModifier.
                if (showDivider)
                    FreeBadge(rowModifier.padding(start = horizontalSpacing, top = verticalSpacing))
            }
            Spacer(modifier = Modifier.height(dimens.spacing))
            // align(Start) overrides the column's centering, so a short name stays left-aligned
            // under the poster.
            Text(
                text = model.name,
                modifier = Modifier.align(Alignment.Start),
                color = AppColors.textPrimary,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                style = AppTypography.titleStyle,
            )
        }
    }
}
