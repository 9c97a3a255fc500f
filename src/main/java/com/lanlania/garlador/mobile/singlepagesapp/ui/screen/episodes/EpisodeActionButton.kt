/*
 * Draws one episode action button by handing the caption, enabled flag and click handler to
 * ButtonWithIcons, with a fixed set of palette colors and a play icon that follows the enabled
 * state.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import app.pages.StringResources
import app.ui.compose.ColorPalette

@Composable
fun EpisodeActionButton(
    caption: String,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The leading icon is only shown while the button is enabled.
    val leadingIcon = remember(enabled) {
        if (enabled) pagedetailsapp.R.drawable.ic_play else null
    }
    // The ten arguments go to StringResources.buttonColors by position, so their order must match
    // that function's parameters; the last two are passed as null.
    val buttonStyle = StringResources.buttonColors(
        ColorPalette.BlueGray,
        ColorPalette.White,
        ColorPalette.MutedBlue,
        ColorPalette.White,
        ColorPalette.PaleBlue,
        ColorPalette.LightGray,
        ColorPalette.PaleBlue,
        ColorPalette.White,
        null,
        null
    )
    // A disabled button reaches ButtonWithIcons twice: through enabled = false and through a null
    // leadingDrawableRes.
    ButtonWithIcons(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        buttonStyle = buttonStyle,
        caption = caption,
        leadingDrawableRes = leadingIcon
    )
}
