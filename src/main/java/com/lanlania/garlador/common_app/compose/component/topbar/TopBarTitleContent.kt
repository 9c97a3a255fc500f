/*
 * Renders the top bar title as centered white text without wrapping, cut off with an ellipsis when
 * too long, using the header style's font and line limit.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.compose.ColorPalette

@Composable
fun TopBarTitleContent(title: String?, textStyle: HeaderStyle) {
    // A null title composes nothing, leaving the slot empty.
    title?.let {
        Text(
            text = it,
            color = ColorPalette.white,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = textStyle.titleMaxLines,
            style = textStyle.titleStyle
        )
    }
}
