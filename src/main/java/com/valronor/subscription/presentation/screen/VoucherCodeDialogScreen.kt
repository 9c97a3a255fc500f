package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.dialog2.AppDialog
import app.ui.text.asString
import com.lanlania.garlador.common_app.compose.utils.withDefaultPadding

@Composable
fun VoucherCodeDialogScreen(
    modifier: Modifier = Modifier,
    styles: VoucherCodeDialogStyles = remember { VoucherCodeDialogStyles() },
    onExit: () -> Unit,
    onConfirmCode: () -> Unit,
    onCodeChange: (String) -> Unit,
    model: () -> VoucherCodeState
) {
    val title = model().title
    // Only whether an error exists is passed on; the error's content is never shown here.
    val hasError = model().error != null
    val placeholder = model().placeholder

    // Keyed on the model lambda, so passing a new lambda instance rebuilds the derived code state.
    val code by remember(model) { derivedStateOf { model().code } }
    // Remembered so the same requester stays attached across recompositions; the Unit-keyed effect
    // requests focus once each time the dialog enters composition.
    val localFocusRequester = remember { FocusRequester() }

    // Focus the code input as soon as the dialog is shown
    LaunchedEffect(Unit) {
        localFocusRequester.requestFocus()
    }

    val modifierWithPadding = modifier.withDefaultPadding()

    AppDialog(
        title = title.asString(),
        onDismissDialog = onExit,
        modifier = modifierWithPadding,
        content = {
            VoucherCodeDialogContent(
                hasError = hasError,
                styles = styles,
                focusRequester = localFocusRequester,
                onConfirmCode = onConfirmCode,
                onCodeChange = onCodeChange,
                code = code,
                placeholder = placeholder
            )
        }
    )
}
