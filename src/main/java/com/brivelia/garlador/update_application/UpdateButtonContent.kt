/*
 * Draws a full-width info-colored button centered in a box that wraps its height, used as a
 * confirm action; the hideLabel flag switches it into a loading state.
 */
package com.brivelia.garlador.update_application

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.infoButtonColors
import com.lanlania.garlador.mobile.R

@Composable
fun UpdateButtonContent(
    onClick: () -> Unit,
    hideLabel: Boolean
) {
    Box(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        // With hideLabel true the text is an empty string and loading is on, so the button shows
        // progress instead of the localized ok label.
        ButtonWithIcons(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick,
            colors = infoButtonColors(),
            text = if (hideLabel) "" else stringResource(R.string.ok),
            loading = hideLabel
        )
    }
}
