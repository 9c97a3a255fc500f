/*
 * Wraps the shared ButtonWithIcons as a close button with rounded 12 dp corners and no inner
 * padding. The caller supplies width and placement through the modifier, the colours, and the skip
 * action that runs on a tap.
 */
package com.lanlania.garlador.mobile.fragments.media_question

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R

/** The close button of the media-question pages, in the given colours. */
@Composable
fun CloseButton(modifier: Modifier, colors: ButtonColors, skip: () -> Unit) {
    // The 39 dp height is added on top of the caller's modifier. The label comes from the
    // close_button string resource.
    ButtonWithIcons(
        modifier = modifier.height(39.dp),
        onClick = skip,
        shape = RoundedCornerShape(12.dp),
        colors = colors,
        padding = PaddingValues(0.dp),
        textRes = R.string.close_button,
    )
}
