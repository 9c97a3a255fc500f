/*
 * Three composables wrap the shared Button, each with a fixed icon. The play button passes its own
 * colour set, while the options and favourite buttons use successButtonColors. Every click goes
 * straight to the caller's onClick.
 */
package com.lanlania.garlador.story.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.Button
import com.lanlania.garlador.story.R
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors

@Composable
fun storyButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Colours are positional: most slots are transparent or white, the third uses the current
    // theme's background from LocalApplicationColors, and the last two are null.
    Button(
        modifier = modifier,
        onClick = onClick,
        icon = R.drawable.ic_play_inline,
        colors = ButtonColors(
            ColorPalette.transparent,
            ColorPalette.white,
            LocalApplicationColors.current.backgroundColor,
            ColorPalette.white,
            ColorPalette.transparent,
            ColorPalette.white,
            ColorPalette.transparent,
            ColorPalette.white,
            null,
            null
        )
    )
}

@Composable
fun storyIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Button(
        modifier = modifier,
        onClick = onClick,
        icon = R.drawable.ic_more,
        colors = successButtonColors()
    )
}

@Composable
fun storyToggleButton(
    modifier: Modifier = Modifier,
    toggle: Boolean,
    onClick: () -> Unit
) {
    // The icon only reflects toggle (true shows ic_favorite); the caller holds that value and must
    // change it in onClick for the icon to switch.
    Button(
        modifier = modifier,
        onClick = onClick,
        icon = if (toggle) R.drawable.ic_favorite else R.drawable.ic_not_favorite,
        colors = successButtonColors()
    )
}
