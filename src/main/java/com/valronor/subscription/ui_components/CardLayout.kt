/*
 * Wraps content in a Box with a shadow and background, adds a border and click handling only when
 * their arguments are non-null, then applies the caller's padding inside all of these.
 */
package com.valronor.subscription.ui_components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CardLayout(
    modifier: Modifier,
    padding: PaddingValues = PaddingValues(all = 0.dp),
    onClick: (() -> Unit)? = null,
    borderColor: Color? = null,
    shape: Shape = com.microsoft.clarity.tk.b.c(),
    borderWidth: Dp = com.microsoft.clarity.tk.b.a(),
    elevation: Dp = com.microsoft.clarity.tk.b.b(),
    content: @Composable BoxScope.() -> Unit
) {

    // A null onClick leaves the card with no click handling or ripple.
    val clickableModifier = if (onClick == null) Modifier else Modifier
        .clickable(onClick = onClick)
    // The border is drawn first, then the content is inset by its width
    val borderModifier = if (borderColor == null) Modifier else Modifier
        .border(
            width = borderWidth,
            color = borderColor,
            shape = shape
        )
        .padding(borderWidth)
    // Shadow and background cover the whole shape. Clickable is applied after the border's inset,
    // so the border strip does not take clicks. The caller's padding comes after clickable, so the
    // padded space still responds to clicks.
    Box(
        modifier = modifier
            .shadow(elevation = elevation, shape = shape)
            .background(Color.h())
            .then(borderModifier)
            .then(clickableModifier)
            .padding(padding),
        content = content
    )
}
