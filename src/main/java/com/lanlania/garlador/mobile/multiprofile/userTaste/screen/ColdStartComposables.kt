/*
 * Builds the confirm bar. ConfirmDialog draws a full-width, fixed-height, square-cornered card and
 * nests ColdStartCard, ColdStartBox and ColdStartBody inside it, which end in the two buttons
 * defined here. The confirm button takes its click, enabled flag and label from the caller. The
 * cancel button has a fixed label from a string resource and secondary colours.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import buttoncolors.primaryButtonColors
import buttonstyles.secondaryButtonColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import palette.CardBackground
import palette.DisabledText
import palette.PrimaryText
import palette.SecondaryButtonBackground
import palette.SecondaryButtonDisabled
import palette.SecondaryButtonPressed

@Composable
fun ConfirmDialog(
    modifier: Modifier = Modifier,
    dimens: ColdStartDimens,
    cancel: () -> Unit,
    confirm: () -> Unit,
    confirmEnabled: () -> Boolean,
    confirmTitle: () -> String,
) {
    // Height is fixed at buttonHeight, and the row inside adds contentPadding above and below, so
    // the buttons are at most 72 - 2 × 15 = 42dp tall.
    Card(
        modifier = modifier
            .fillMaxWidth(1f)
            .height(dimens.buttonHeight),
        shape = RectangleShape,
        colors = CardDefaults.cardColors().copy(containerColor = CardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
    ) {
        ColdStartCard(
            dimens = dimens,
            confirm = confirm,
            confirmEnabled = confirmEnabled,
            confirmTitle = confirmTitle,
            cancel = cancel
        )
    }
}

@Composable
fun CancelButton(
    modifier: Modifier,
    cancel: () -> Unit,
) {
    // The arguments are positional, so their order alone decides which colour goes to which button
    // state.
    val colors = secondaryButtonColors(
        SecondaryButtonBackground,
        PrimaryText,
        SecondaryButtonPressed,
        PrimaryText,
        DisabledText,
        SecondaryButtonDisabled,
        DisabledText,
        PrimaryText,
        null,
        null
    )
    AppButton(
        modifier = modifier,
        onClick = cancel,
        colors = colors,
        contentPadding = PaddingValues(0.dp),
        textRes = 2132082835,
    )
}

@Composable
fun ConfirmButton(
    modifier: Modifier,
    confirm: () -> Unit,
    enabled: () -> Boolean,
    text: () -> String,
) {
    // Both getters are invoked during this composition, so a change in the state they read
    // recomposes this button.
    AppButton(
        modifier = modifier,
        onClick = confirm,
        colors = primaryButtonColors(),
        enabled = enabled.invoke(),
        contentPadding = PaddingValues(0.dp),
        text = text.invoke(),
    )
}
