package components

import androidx.compose.ui.graphics.Color
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonColors

/**
 * Button colours from the stroke/text/background triples of the normal, focused and pressed
 * states (the button draws no stroke of its own, so the stroke colours go unused).
 */
fun buttonColors(
    strokeColor: Color,
    textColor: Color,
    backgroundColor: Color,
    stateStrokeColor: Color,
    stateTextColor: Color,
    stateBackgroundColor: Color,
    pressedStateStrokeColor: Color,
    pressedStateTextColor: Color,
): ButtonColors = ButtonColors(
    enabledContainerColor = backgroundColor,
    enabledContentColor = textColor,
    focusedContainerColor = stateBackgroundColor,
    focusedContentColor = stateTextColor,
    pressedContainerColor = stateBackgroundColor,
    pressedContentColor = pressedStateTextColor,
    disabledContainerColor = backgroundColor,
    disabledContentColor = textColor,
    enabledIconColor = null,
    disabledIconColor = null
)
