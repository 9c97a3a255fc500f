/*
 * Draws one settings row with a white caption title at the start and a caller-supplied icon at the
 * end.
 */
package com.lanlania.garlador.mobile.fragments.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.dialog2.DialogComponents
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

/**
 * baseModifier is applied before the row's width and minimum height, and contentModifier after
 * them, so padding in the former sits outside those size rules and padding in the latter sits
 * inside them.
 */
@Composable
internal fun SettingItemContent(
    baseModifier: Modifier,
    contentModifier: Modifier,
    title: String,
    icon: @Composable () -> Unit
) {
    // Title and icon sit at opposite ends. The row is at least DialogComponents.iconSize tall
    // and grows with its content.
    Row(
        modifier = baseModifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = DialogComponents.iconSize)
            .then(contentModifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = ColorPalette.white,
            style = ResourceTextStyles.captionTextStyle()
        )
        // Icon content that reads LocalContentColor, such as a Material Icon with no tint of its
        // own, is drawn white.
        CompositionLocalProvider(LocalContentColor provides ColorPalette.white) {
            icon()
        }
    }
}
