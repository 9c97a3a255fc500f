/*
 * Draws a one-line text label whose colors, text style, shape and padding all come from a single
 * BadgeStyle.
 */
package com.valronor.subscription.ui_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    text: String,
    style: BadgeStyle
) {
    // Clip comes before background so the fill follows the style's shape; padding comes last, so
    // the space it adds sits inside the fill.
    Text(
        text = text,
        color = style.textColor,
        maxLines = 1,
        style = style.textStyle,
        modifier = modifier
            .clip(style.shape)
            .background(style.backgroundColor)
            .padding(paddingValues = style.padding)
    )
}
