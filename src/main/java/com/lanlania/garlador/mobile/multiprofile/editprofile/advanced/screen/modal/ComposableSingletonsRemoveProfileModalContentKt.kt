/*
 * Holds two composable lambdas as single shared values: the body shown inside the remove-profile
 * modal, and a preview that renders RemoveProfileModalContent with no-op callbacks.
 * RemoveProfileModalContent passes modalContentLambda as its body, so the icon and prompt appear
 * beneath the header it builds. Because both lambdas are properties of an object, each is created
 * once and the same instance is reused on every composition.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.AppColors
import com.lanlania.garlador.common_app.compose.theme.AppDimens
import theme.AppTypography

object ComposableSingletonsRemoveProfileModalContentKt {

    // Body of the remove-profile modal: icon above the prompt text
    val modalContentLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppDimens.medium),
        ) {

            // With contentDescription set to null, accessibility services treat the icon as
            // decorative, so the prompt text below carries the meaning; the icon is a fixed 80.dp
            // square.
            Icon(
                modifier = Modifier
                    .size(80.dp),
                painter = painterResource(id = R.drawable.delete_icon),
                contentDescription = null,
                tint = AppColors.onError,
            )
            // Centered alignment matters when the prompt wraps onto several lines, keeping each
            // line centered under the icon.
            Text(
                text = stringResource(id = R.string.profile_delete_prompt),
                color = AppColors.onSurface,
                style = AppTypography.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Uses empty callbacks, so tapping either button does nothing here; showCloseIcon keeps its
     * default of false.
     */
    val previewLambda: @Composable () -> Unit = {
        RemoveProfileModalContent(
            modifier = Modifier
                .fillMaxWidth(),
            onDismiss = {},
            onConfirmRemove = {},
        )
    }
}
