/*
 * Renders a square media tile: a cover image under a black gradient, a close button at the top,
 * one or two caption lines at the bottom and a thin progress bar. A tap on the tile calls
 * onMediaClicked, and the nested close button handles its own taps with onCloseClicked.
 * CloseButton shows its pressed state by sharing one interaction source between its clickable and
 * its background color.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row_item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.mobile.collection_mo.screen.gradientOverlay
import theme.AppTypography
import com.lanlania.garlador.common_app.compose.component.progressbar.HorizontalProgress
import com.lanlania.garlador.common_app.compose.utils.AsyncImage
import com.lanlania.garlador.common_app.compose.utils.painterPlaceholder
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.utils.extension.getFirstPart
import com.lanlania.garlador.utils.extension.getSecondPart

@Composable
fun ContinuationMediaItem(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    url: String?,
    mediaName: String,
    progress: Float,
    onMediaClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // The URL is requested for dimens.itemSize, which is the same size the tile is laid out at
    // below.
    val imageUrl = rememberImageUrl(
        urlPath = url,
        size = dimens.itemSize
    )
    // Clipping before clickable keeps the press indication inside the clip shape. The close button
    // inside this Box has its own clickable, which takes taps on it.
    Box(
        modifier = modifier
            .size(dimens.itemSize)
            .clip(dimens.mediumSpacer)
            .clickable(
                onClick = onMediaClicked
            )
    ) {
        // The image is drawn first and fills the whole tile. The Column below is laid over it, so
        // the text and bar appear on top of the gradient.
        AsyncImage(
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .fillMaxSize()
                .gradientOverlay(ColorPalette.black),
            placeholder = painterPlaceholder(),
            model = imageUrl,
            contentDescription = null
        )
        Column(modifier = Modifier.fillMaxSize()) {
            CloseButton(onCloseClicked = onCloseClicked)

            // The weighted Spacer takes all leftover height. This keeps the close button at the
            // top and pushes the captions and progress bar to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            Text(
                text = mediaName.getFirstPart(),
                modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 8.dp),
                style = AppTypography.caption.copy(color = ColorPalette.white),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // If getSecondPart() returns the whole name unchanged, this second line is skipped, so
            // the full name is not repeated under the first line.
            if (mediaName.getSecondPart() != mediaName) {
                Text(
                    text = mediaName.getSecondPart(),
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 8.dp),
                    style = AppTypography.caption.copy(color = ColorPalette.white),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // progress / 100 turns a 0–100 value into a fraction; for example, 75f becomes 0.75f.
            // Values outside that range are passed on unchanged.
            HorizontalProgress(
                Modifier
                    .fillMaxWidth()
                    .height(3.dp),
                progress / 100,
                ColorPalette.slateBlue,
                ColorPalette.white.copy(alpha = 0.2f),
            )
        }
    }
}

@Composable
fun CloseButton(onCloseClicked: () -> Unit) {
    // remember keeps this source across recompositions. It is the same source passed to clickable
    // below, which is how presses reach isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    val background = if (isPressed) ColorPalette.white.copy(alpha = 0.8f)
    else ColorPalette.black.copy(alpha = 0.3f)


    // indication = null removes the default ripple, so the background color swap is the only press
    // feedback. requiredSize forces the icon to 24 dp inside the 40 dp button, which centres it
    // there, and the 4 dp padding then shrinks the drawn vector. With tint Unspecified, the vector
    // keeps its own colors.
    Icon(
        modifier = Modifier
            .size(buttonSize())
            .background(
                color = background,
                shape = CircleShape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onCloseClicked,
                enabled = true
            )
            .requiredSize(iconSize())
            .padding(4.dp),
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        tint = Color.Unspecified
    )
}

private fun iconSize() = 24.dp

/**
 * The button size must stay larger than iconSize() for the circle to show around the icon.
 */
private fun buttonSize() = 40.dp
