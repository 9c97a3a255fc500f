/*
 * Draws one cast member as a column holding a circular photo, the name and, optionally, the role,
 * and a tap anywhere on it reports the cast model to onClick. The column and the photo share one
 * interaction source, so presses on either feed the same ripple, which only the photo draws. The
 * photo is requested at the poster pixel size but shown at the smaller image size and cropped to a
 * circle.
 */
package ui.gallery

import app.ui.compose.ColorSchemeSelector
import app.ui.compose.ResourceTextStyles
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.imageUrlForPxSize
import com.lanlania.garlador.common_app.compose.utils.placeholderPainter
import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab.DetailTabDimens
import detail.CastUiModel

@Composable
fun castItem(
    modifier: Modifier,
    dimens: DetailTabDimens,
    cast: CastUiModel,
    showPersianRole: Boolean,
    onClick: (CastUiModel) -> Unit,
) {
    // Remembered so the same source survives recomposition; a fresh one on each pass would drop
    // press state that is still in progress.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
        ) {
            onClick(cast)
        },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(
            // falls back to a local drawable when there is no image url
            model = cast.imageUrl.imageUrlForPxSize(dimens.posterSize) ?: 2131231258,
            contentDescription = null,
            modifier = Modifier
                .size(dimens.imageSize)
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                ) {
                    onClick(cast)
                },
            placeholder = placeholderPainter(),
            contentScale = ContentScale.Crop,
        )

        // Name and role are each capped at one line with an ellipsis, so long text cannot grow the
        // item's height.
        Text(
            text = cast.name,
            modifier = Modifier.padding(top = 8.dp),
            color = ColorSchemeSelector.LocalColorScheme.current.onSurfaceColor(),
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ResourceTextStyles.secondaryTextStyle(),
        )

        // When false, the role line is left out entirely rather than kept blank, so the item is
        // shorter.
        if (showPersianRole) {
            Text(
                text = cast.persianRole,
                modifier = Modifier.padding(top = 8.dp),
                color = ColorSchemeSelector.LocalColorScheme.current.secondaryTextColor(),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ResourceTextStyles.secondaryTextStyle(),
            )
        }
    }
}
