/*
 * Draws a tappable media poster: an image above a two-line title, with a gradientText badge laid
 * over the top-left corner when selected is true. The Column and the image both call
 * onMediaClicked and share one interaction source. Presses anywhere in the column are therefore
 * reported to the same source that drives the ripple drawn on the image. The badge offset comes
 * from the two file-level constants.
 */
package app.media.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import badge.gradientText
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import theme.navy
import theme.white
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.colorPainter
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * Converted to dp as the badge's start inset, so the badge sits 8.dp from the left edge.
 */
const val posterPadding = 8f
/**
 * Same value as posterPadding and used as the badge's top inset, so changing posterPadding moves
 * both offsets.
 */
val itemSpacing = posterPadding

@Composable
fun PosterItem(
    modifier: Modifier,
    secondModifier: Modifier,
    imageModifier: Modifier,
    dimens: MediaListDimens,
    title: String,
    imageUrl: String,
    selected: Boolean,
    onMediaClicked: () -> Unit,
) {
    // Shared by the column and the image so both clicks report the same interactions
    val interactionSource = remember { MutableInteractionSource() }

    Box {
        // Indication is null here, so the column shows no press effect of its own and only the
        // image's ripple appears.
        Column(
            modifier = modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onMediaClicked() }
            )
        ) {
            // Clipping to dimens.mediumSpacer before clickable keeps the ripple inside the clipped
            // shape. FillBounds stretches the image to the modifier's size without keeping its
            // aspect ratio, and colorPainter fills the space while loading.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = imageModifier.clip(dimens.mediumSpacer)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        onClick = { onMediaClicked() }
                    ),
                placeholder = colorPainter(),
                contentScale = ContentScale.FillBounds
            )

            Spacer(modifier = Modifier.height(6.dp))

            // With both minLines and maxLines set to 2, a one-word title still takes two lines, so
            // neighbouring posters keep equal heights. Longer titles end in an ellipsis.
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 2.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = ResourceTextStyles.labelTextStyle().copy(
                    color = if (LocalColorScheme.current.isDark) {
                        navy
                    } else {
                        white
                    }
                )
            )
        }

        // Declared after the Column, so the Box draws the badge on top of the poster.
        if (selected) {
            gradientText(
                modifier = Modifier.padding(start = posterPadding.dp, top = itemSpacing.dp)
            )
        }
    }
}
