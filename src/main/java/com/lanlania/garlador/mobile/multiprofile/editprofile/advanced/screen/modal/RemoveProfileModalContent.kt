/*
 * Builds the confirm-delete dialog for a profile by filling the slots of the shared ModalContent:
 * a titled header, a body taken from modalContentLambda, and two action buttons. The caller
 * decides what each choice does. onConfirmRemove fires only from the "yes" button. onDismiss is
 * wired to both the "no" button and the header's close icon, so either route reaches the same
 * callback.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.buttons.ButtonTypes
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import com.lanlania.garlador.common_app.compose.common.modal.ModalContent
import com.lanlania.garlador.common_app.compose.common.modal.modalHeader
import com.lanlania.garlador.common_app.compose.theme.components.buttons.Button

/**
 * showCloseIcon defaults to false, so unless a caller passes true, the "no" button is the only
 * dismiss control this function draws.
 */
@Composable
fun RemoveProfileModalContent(
    modifier: Modifier = Modifier,
    showCloseIcon: Boolean = false,
    onDismiss: () -> Unit,
    onConfirmRemove: () -> Unit,
) {

    // The destructive button comes first and uses the error-filled style. Both buttons have a
    // fixed height of 36.dp and AppDimens.small padding. Each takes weight 1f, so they split the
    // slot's free space evenly after the AppDimens.medium spacer between them.
    ModalContent(
        modifier = modifier,
        header = {
            modalHeader(
                title = stringResource(id = R.string.profile_delete),
                onCloseClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                showCloseIcon = showCloseIcon,
            )
        },
        content = {
            Button(onClick = onConfirmRemove,
                modifier = Modifier
                    .height(36.dp)
                    .weight(1f),
                contentPadding = PaddingValues(AppDimens.small),
                buttonType = ButtonTypes.errorFilledRounded,
                text = stringResource(id = R.string.delete_yes),
            )

            Spacer(
                modifier = Modifier
                    .width(AppDimens.medium),
            )

            Button(
                onClick = onDismiss,
                modifier = Modifier
                    .height(36.dp)
                    .weight(1f),

                contentPadding = PaddingValues(AppDimens.small),
                buttonType = ButtonTypes.surfaceLightRounded,
                text = stringResource(id = R.string.no),
            )
        },
        body = ComposableSingletonsRemoveProfileModalContentKt.modalContentLambda,
    )
}
