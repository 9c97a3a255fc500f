/*
 * Shows a painter as an Icon inside a Material IconButton, passing through the click handler,
 * modifier, description and tint.
 */
package com.lanlania.garlador.common_app.compose.component.button

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * The opt-in is needed for the experimental enforcement local; by default the tint is the current
 * content colour with the current content alpha.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppIconButton(
    onClick: () -> Unit,
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(LocalContentAlpha.current)
) {
    // With enforcement off, the button is not enlarged to the minimum touch target size.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false
    ) {
        IconButton(
            onClick = onClick,
            modifier = modifier
        ) {
            Icon(painter = painter, contentDescription = contentDescription, tint = tint)
        }
    }
}
