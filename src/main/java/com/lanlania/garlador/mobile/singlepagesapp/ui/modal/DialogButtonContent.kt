/*
 * Supplies the dialog's button area as an object that implements a composable RowScope function
 * type, drawing one full-width close button in success colours that calls onDismiss when tapped.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.modal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.components.buttons.successButtonColors

/**
 * Implementing the function type lets an instance be passed directly wherever a composable
 * RowScope content lambda is expected.
 */
class DialogButtonContent(val onDismiss: () -> Unit) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        ButtonWithIcons(
            modifier = Modifier.fillMaxWidth(),
            onClick = onDismiss,
            colors = successButtonColors(),
            padding = PaddingValues(vertical = 10.dp),
            textRes = R.string.close
        )
    }

}
