/*
 * Builds the info block of a single live screen as a callable composable object: the constructor
 * captures the modifier, the live model, a separate caption, styles and three callbacks, and
 * invoke stacks logo, title, caption, details and action buttons in one centred column. The
 * callbacks are not used here; they are passed unchanged to LiveActionButtons.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles
import logo.ChannelLogo
import app.live.model.SingleLiveScreenUiModel
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

class LiveInfoContent(
    val modifier: Modifier,
    val liveItem: SingleLiveScreenUiModel,
    val caption: String?,
    val styles: SingleLiveStyles,
    val onMediaAction: (MediaAction) -> Unit,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit
): @Composable () -> Unit
{
    @Composable
    override fun invoke()
    {
        // Only the column gets the caller's modifier; each child builds a fresh one and is centred
        // through the column scope.
        Column(
            modifier = modifier
        ) {

            ChannelLogo(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .align(Alignment.CenterHorizontally),
                url = liveItem.logoImageUrl
            )

            // The title comes from the model's own caption, not the caption parameter; null shows
            // as empty text, and long titles stop at two lines with an ellipsis.
            Text(
                text = liveItem.caption ?: "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                color = ColorPalette.white,
                style = ResourceTextStyles.titleTextStyle(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Spacer(modifier = Modifier.height(12.dp))

            // This shows the separately passed caption on one line; it wraps its content, so align
            // centres it in the column.
            Text(text = caption ?: "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = ResourceTextStyles.captionTextStyle(),
                color = ColorPalette.paleRose,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            LiveDetails(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                liveItem = liveItem
            )

            Spacer(modifier = Modifier.height(20.dp))

            LiveActionButtons(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                liveItem = liveItem,
                styles = styles,
                onMediaAction = onMediaAction,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick
            )
        }
    }
}
