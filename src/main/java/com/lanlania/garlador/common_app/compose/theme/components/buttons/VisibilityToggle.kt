package com.lanlania.garlador.common_app.compose.theme.components.buttons

import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A Composable function that displays a Visibility Toggle button.
 *
 * The button shows an eye icon over which a diagonal line is animated
 * depending on the [visible] parameter.
 *
 * @param modifier The [Modifier] to be applied to this button for layout and behavior.
 * @param visible A Boolean indicating the current visibility state.
 * @param onCLick The callback that is invoked when this button is tapped or clicked.
 * This lambda should handle the logic for toggling the visibility state.
 * @param color The color tint to be applied to the icon.
 */
@Composable
fun VisibilityIconButton(
    modifier: Modifier = Modifier,
    visible: Boolean,
    onCLick: () -> Unit,
    color: Color = LocalContentColor.current,
) {
    // The button does not flip visible itself. The caller must update the value it passes in from
    // onCLick, otherwise the icon and its description never change.
    IconButton(
        onClick = onCLick,
        modifier = modifier,
        content = { VisibilityIconContent(color, visible) },
    )
}
