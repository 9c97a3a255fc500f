/*
 * Draws a clickable media tile: a rounded image in a Box with an optional status badge, gradient
 * label, free badge and dimmed highlight overlay, followed by a title and an optional subtitle.
 * The outer column and the image share one interaction source and callback, and only the image
 * shows a ripple. The image URL goes through rememberImageUrl with the requested pixel width and
 * height.
 */
package ui.components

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.badge2.gradientText
import app.badge2.MovieStatusBadge
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

import com.garlador.model.media.enums.PurchasableMovieStatusType
import com.lanlania.garlador.common_app.compose.component.badge.FreeBadge
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.mobile.R

val SmallPadding = 10.dp
/**
 * ItemSpacing reuses SmallPadding, so changing SmallPadding also moves the label column's start
 * inset.
 */
val ItemSpacing: Dp = SmallPadding
val ContentPadding = 12.dp

/**
 * height defaults from width and aspectRatio and is truncated by toInt. For example, aspectRatio
 * 16/9f gives 300 / 1.7778 = 168.75, so 168.
 */
@Composable
fun MediaCard(
    modifier: Modifier = Modifier,
    contentModifier : Modifier = Modifier,
    showGradient: Boolean,
    showFooter: Boolean = false,
    status: PurchasableMovieStatusType? = null,
    onMediaClicked: () -> Unit,
    title : String,
    singleLineTitle : Boolean = false,
    subtitle: String? = null,
    imageUrl: String,
    isCircle: Boolean,
    isCropped: Boolean = false,
    aspectRatio : Float = 2 / 3f,
    width: Int = 300,
    height: Int = (300 / aspectRatio).toInt(),
    highlighted : Boolean = false
) {
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier.clickable(onClick = onMediaClicked, interactionSource = interactionSource, indication = null),
    ) {
        // Clipping the Box to 5dp rounded corners also trims the badge, the label column and the
        // highlight overlay drawn on top of the image.
        Box(modifier = Modifier
            .clip(RoundedCornerShape(5.dp))) {
            // FillBounds stretches the loaded image to the fixed aspect-ratio box regardless of
            // the image's own proportions.
            AsyncImage(
                model = rememberImageUrl(imageUrl, width, height),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .clickable(onClick = onMediaClicked, interactionSource = interactionSource, indication = ripple()),
                contentScale = ContentScale.FillBounds,
            )

            if (status != null) {
                // The status badge sits in the bottom start corner, inset by ContentPadding.
                MovieStatusBadge(modifier = Modifier.align(Alignment.BottomStart).padding(ContentPadding), type = status)
            }

            // Both badges stack top-start with 8dp between them. The column is still emitted when
            // neither flag is set.
            Column(modifier = contentModifier
                .padding(start = ItemSpacing, top = SmallPadding), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                if(showGradient)
                    gradientText()
                if (showFooter)
                    FreeBadge()
            }

            // Dimmed overlay with an icon drawn over highlighted items
            if (highlighted) {
                // The spacer matches the Box's size, so the half-transparent black layer and the
                // drawable cover the whole clipped area.
                val painter = painterResource(R.drawable.ic_back_outline)
                Spacer(
                    modifier = Modifier
                        .matchParentSize()
                        .background(ColorPalette.black.copy(alpha = 0.5f), shape = RectangleShape)
                        .paint(painter)
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))
        // Title colour follows the theme: navy when the application colours report dark, white
        // otherwise. A minLines of 2 reserves two lines of height unless singleLineTitle is set.
        Text(
            text = title,
            color = if (LocalApplicationColors.current.isDark)
                ColorPalette.navy else ColorPalette.white,
            maxLines = 2,
            minLines = if (singleLineTitle) 1 else 2,
            overflow = TextOverflow.Ellipsis,
            style = textStyle()
        )

        // A null subtitle skips the row, but an empty string still renders an empty text line.
        if (subtitle != null) {
            Text(text = subtitle, color = ColorPalette.softRed, maxLines = 1, overflow = TextOverflow.Ellipsis, style = textStyle())
        }
    }
}

/**
 * Shared by the title and the subtitle: the secondary style with its font size forced to 11sp.
 */
fun textStyle(): TextStyle = ResourceTextStyles.secondaryTextStyle.copy(fontSize = 11.sp)
