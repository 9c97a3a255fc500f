/*
 * Draws a colored surface of the caller's shape and modifier, with a close-icon button inside that
 * calls onRemove when tapped. Size and corner rounding come entirely from the caller.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.compose.ColorPalette

@Composable
fun RemoveLimitButton(
    onRemove: () -> Unit,
    modifier: Modifier,
    shape: Shape,
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = ColorPalette.removeActionBackground,
    ) {
        IconButton(onClick = onRemove) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
