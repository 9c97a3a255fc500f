/*
 * Shows a warning dialog with an icon, a centred message and one full-width OK button. Missing
 * text falls back to string resources, and the spacing and icon size come from the private helpers
 * at the end.
 */
package com.lanlania.garlador.profile_policy_bottom_sheet_mo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import app.dialog2.AppDialog
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors

@Composable
fun ProfilePolicyPlayableModal(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String? = null,
    onDismiss: () -> Unit,
) {
    // Both null and empty messages fall back to the resource text. For example, message = "" shows
    // the default description.
    val messageText = message.takeIf { !it.isNullOrEmpty() } ?: stringResource(R.string.description_not_playable_due_to_age_restriction)
    // Only null falls back here, so an empty title "" is shown as a blank title.
    val titleText = title ?: stringResource(R.string.title_not_playable_due_to_age_restriction)
    // Closing the dialog and pressing OK both just call onDismiss, so the caller has to hide the
    // dialog itself.
    AppDialog(
        modifier = modifier,
        title = titleText,
        onClose = onDismiss,
        footer = {
            Row { AppButton(
                text = stringResource(R.string.ok),
                onClick = onDismiss,
                modifier = Modifier.weight(1f),
                colors = primaryButtonColors(),
            ) }
        },
    ) {
        // With a null content description, accessibility services skip the icon and only the
        // message text is read.
        Icon(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier.size(getIconSize()),
            tint = ColorPalette.lightSlate,
        )
        Spacer(modifier = Modifier.height(getSpacerHeight()))
        Text(
            text = messageText,
            color = LocalApplicationColors.current.textColor,
            textAlign = TextAlign.Center,
            style = ResourceTextStyles.bodyTextStyle(),
        )
    }
}

/**
 * The spacer height resolves to 16.dp through getSpacerSize.
 */
private fun getSpacerHeight() = getSpacerSize()

/**
 * The icon size resolves to 80.dp through getIconBoxSize.
 */
private fun getIconSize() = getIconBoxSize()

private fun getIconBoxSize() = 80.dp

private fun getSpacerSize() = 16.dp
