/*
 * Renders a full-width button in the success color scheme that shows the caller's label and passes
 * taps straight to onClick; it holds no state and adds no layout around the button.
 */
package com.brivelia.garlador.update_application

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors

@Composable
fun LabelledButtonContent(
    label: String,
    onClick: () -> Unit
) {
    ButtonWithIcons(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        colors = successButtonColors(),
        text = label
    )
}
