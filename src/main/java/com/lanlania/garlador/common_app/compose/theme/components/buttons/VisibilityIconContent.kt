package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.R

/**
 * The content of a visibility toggle button. It displays the visibility (eye) icon
 * and applies an animated diagonal line modifier.
 *
 * @param tint The color of the icon.
 * @param visible A Boolean indicating the visibility state. It selects the content description
 * and drives the diagonal line animation.
 */
@Composable
internal fun VisibilityIconContent(tint: Color, visible: Boolean) {
    // The content description follows visible, so accessibility services announce the current
    // state. The diagonal line grows only when visible turns true; nothing here shrinks it back
    // when it turns false.
    Icon(
        imageVector = Icons.Filled.Visibility,
        contentDescription = if (visible) stringResource(R.string._ON) else stringResource(
            R.string._OFF
        ),
        modifier = Modifier
            .wrapContentSize()
            .drawDiagonalLine(visible = visible),
        tint = tint,
    )
}
