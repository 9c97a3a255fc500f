/*
 * Draws a clickable media tile: a cropped poster image clipped to rounded corners, with optional
 * free and coming-soon badges stacked near its top-left corner, an optional dimmed play overlay,
 * then a title and an optional subtitle underneath. The outer column and the image share one click
 * callback and one interaction source. The column draws no indication, so presses on either one
 * drive the image's ripple. The text style and corner shape come from the properties at the end of
 * the file.
 */
package com.lanlania.garlador.common_app.compose.mediarowitem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.component.badge.ComingSoonBadge
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl

/**
 * The default height is 300 divided by aspectRatio, so the default 2/3 ratio gives (300 /
 * 0.667).toInt() = 450, and those pixel sizes go to rememberImageUrl.
 */
@Composable
fun MediaRowItem(
    modifier: Modifier,
    rowModifier: Modifier = Modifier,
    isFree: Boolean,
    isComingSoon: Boolean = false,
    onMediaClicked: () -> Unit,
    movieName: String,
    hasSubtitle: Boolean = false,
    subtitle: String? = null,
    imageUrl: String,
    allowUpscale: Boolean,
    aspectRatio: Float = 2f / 3f,
    width: Int = 300,
    height: Int = (300 / aspectRatio).toInt(),
    showPlayIcon: Boolean = false
) {
    // This is remembered so the same source survives recomposition, which keeps both clickables
    // feeding one ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Column(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onMediaClicked
            )
    ) {
        Box(
            modifier = Modifier.clip(roundedShape)
        ) {
            AsyncImage(
                model = rememberImageUrl(
                    url = imageUrl,
                    width = width,
                    height = height,
                    allowUpscale = allowUpscale
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        onClick = onMediaClicked
                    ),
                contentScale = ContentScale.Crop
            )
            // rowModifier is applied before the 10dp start and top padding. spacedBy puts an 8dp
            // gap between the badges only when both are shown.
            Column(modifier = rowModifier.padding(start = startPadding, top = topPadding), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (isFree) {
                    FreeBadge()
                }

                if (isComingSoon) {
                    ComingSoonBadge()
                }
            }
            // Dimmed overlay with a play icon over the whole poster
            if (showPlayIcon) {
                // matchParentSize takes the Box's size, which the image sets, without making the
                // Box larger. The half-alpha background is drawn first and the painted resource on
                // top of it.
                Spacer(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = com.microsoft.clarity.yl.c.a().copy(alpha = .5f)
                        )
                        .paint(
                            painterResource(com.microsoft.clarity.kl.c.E)
                        )
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // When there is no subtitle, minLines 2 reserves two lines of height, so a one-line title
        // takes the same space as a two-line one.
        Text(text = movieName, style = captionTextStyle, color = if (com.microsoft.clarity.yl.b.c()) com.microsoft.clarity.yl.c.p() else com.microsoft.clarity.yl.c.B(), maxLines = 2, minLines = if (hasSubtitle) 1 else 2, overflow = TextOverflow.Ellipsis)
        // The subtitle is shown whenever it is non-null, whatever hasSubtitle is.
        subtitle?.let {
            Text(text = it, style = captionTextStyle, color = com.microsoft.clarity.yl.c.k(), maxLines = 1, minLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

private val topPadding = 10.dp
private val startPadding = 10.dp
/**
 * This getter builds a fresh copy with an 11sp font on every read.
 */
val captionTextStyle
    get() = com.microsoft.clarity.yl.m.d().copy(
        fontSize = 11.sp
    )
/**
 * A new 5dp rounded shape is created on every read.
 */
val roundedShape
    get() = RoundedCornerShape(5.dp)
