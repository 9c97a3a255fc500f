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
import com.microsoft.clarity.kl.c
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.yl.b
import com.microsoft.clarity.yl.m
import com.lanlania.garlador.common_app.compose.component.dialog.AppDialogContainer
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButton

@Composable
fun ProfilePolicyPlayableModal(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String? = null,
    onDismiss: () -> Unit,
) {
    // An empty message falls back to the default text as well as a null one, so the dialog body is
    // never blank.
    val messageText = message.takeIf { !it.isNullOrEmpty() } ?: stringResource(h.C5)
    // Only a null title falls back to the default; an empty title is shown as empty.
    val titleText = title ?: stringResource(h.t5)
    // The close action and the primary button both call onDismiss, so either one ends the dialog
    // the same way.
    AppDialogContainer(
        modifier = modifier,
        title = titleText,
        onCloseDialog = onDismiss,
        actions = {
            primaryButton(
                text = stringResource(h.S2),
                onClick = onDismiss,
                modifier = Modifier.weight(1f),
            )
        },
    ) {
        // The icon is decorative, so it has no content description; the message text carries the
        // meaning.
        Icon(
            painter = painterResource(c.v1),
            contentDescription = null,
            modifier = Modifier.size(getIconSize()),
            tint = com.microsoft.clarity.yl.c.y(),
        )
        Spacer(modifier = Modifier.height(getSpacerHeight()))
        Text(
            text = messageText,
            color = b.a().t(),
            textAlign = TextAlign.Center,
            style = m.e(),
        )
    }
}

private fun getSpacerHeight() = getSpacerSize()

private fun getIconSize() = getIconBoxSize()

private fun getIconBoxSize() = 80.dp

private fun getSpacerSize() = 16.dp
