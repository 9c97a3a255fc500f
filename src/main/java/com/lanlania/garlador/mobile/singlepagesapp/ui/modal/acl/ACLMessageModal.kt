/*
 * Shows a modal dialog with a main message, an optional second message and a single back button,
 * inside DialogContainer with an empty header. The caller supplies both texts and the back
 * callback. The dialog keeps no state of its own, so closing it depends entirely on what
 * onBackClicked does. A preview renders it with one sample string in both message slots.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.modal.acl

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.mobile.R
import com.microsoft.clarity.theme.NamavaColors
import com.microsoft.clarity.theme.NamavaPalette
import com.microsoft.clarity.typography.NamavaTypography
import com.lanlania.garlador.common_app.compose.component.dialog.DialogContainer

/**
 * Content stacks top to bottom: the main message, a fixed 20dp gap, the second message when
 * present, a divider, then the back button. The gap stays even when the second message is skipped.
 */
@Composable
fun ACLMessageModal(
    modifier: Modifier = Modifier,
    aclMessage: String,
    vpnMessage: String,
    onBackClicked: () -> Unit,
) {
    // headerContent is an empty lambda, so nothing is passed for the header area.
    DialogContainer(
        modifier = modifier,
        headerContent = {},
        dialogContent = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = aclMessage,
                style = NamavaTypography.labelLarge,
                color = NamavaColors.TEXT.colorOnPrimary,
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The VPN hint is only shown when there is something to say
            if (!vpnMessage.isBlank()) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = vpnMessage,
                    style = NamavaTypography.labelLarge,
                    color = NamavaColors.TEXT.colorOnPrimary,
                )
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp),
                thickness = 1.dp,
                color = NamavaPalette.colorPrimaryLight,
            )

            TextButton(
                onClick = onBackClicked,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The label is read from a string resource, so it follows the device's locale.
                Text(
                    text = stringResource(id = R.string.txt_back),
                    style = NamavaTypography.labelLarge,
                    color = NamavaColors.TEXT.colorOnPrimary,
                )
            }
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun ACLMessageModalPreview() {
    // Because the same non-blank string is passed to both messages, the preview also shows the
    // conditional second Text.
    ACLMessageModal(
        modifier = Modifier,
        aclMessage = stringResource(id = R.string.preview_message),
        vpnMessage = stringResource(id = R.string.preview_message),
        onBackClicked = {},
    )
}
