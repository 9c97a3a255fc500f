/*
 * Builds the remove-profile confirmation by filling a shared modal layout with a title header, the
 * common icon-and-message body and two buttons. It holds no state. Confirm calls onConfirmRemove,
 * while the header's dismiss and the second button both call onDismiss, so every close path leads
 * to the same caller action.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.common.modal.ModalContent
import com.lanlania.garlador.common_app.compose.common.modal.ModalHeader
import androidx.compose.foundation.layout.Spacer

/**
 * Confirmation content for removing a profile, with a header and confirm and dismiss buttons.
 *
 * @param modifier Modifier applied to the content root.
 * @param isVisible Passed on to the header.
 * @param onDismiss Callback to dismiss the content.
 * @param onConfirmRemove Callback invoked when confirming removal.
 */
@Composable
internal fun RemoveProfileConfirmation(
    modifier: Modifier,
    isVisible: Boolean = false,
    onDismiss: () -> Unit,
    onConfirmRemove: () -> Unit
) {
    // In the footer, both buttons share one modifier with equal weight, so they split the width
    // left after the fixed spacer evenly. For example, a 300 dp row with a 16 dp gap gives each
    // button 142 dp. The confirm button comes first with primary colours and the dismiss button
    // second with secondary colours. Both are 42 dp high and use the same padding resource.
    ModalContent(
        modifier = modifier,
        topContent = {
            ModalHeader(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(2132084267),
                onDismiss = onDismiss,
                useAltIcon = isVisible
            )
        },
        footer = {
            val buttonModifier = Modifier.height(42.dp).weight(1f, fill = true)
            ButtonWithIcons(
                modifier = buttonModifier,
                onClick = onConfirmRemove,
                colors = primaryButtonColors(),
                padding = PaddingValues(dimensionResource(2131166662)),
                textRes = 2132082971
            )
            Spacer(modifier = Modifier.width(dimensionResource(2131166658)))
            ButtonWithIcons(
                modifier = buttonModifier,
                onClick = onDismiss,
                colors = secondaryButtonColors(),
                padding = PaddingValues(dimensionResource(2131166662)),
                textRes = 2132082831
            )
        },
        content = ModalContentComposables.modalContent
    )
}
