/*
 * Shows a voucher code entry dialog and focuses its input field once, when it first appears. State
 * comes from the model lambda, and the title, error flag and hint are read directly. The current
 * code is read through derivedStateOf. Editing, confirming and closing are passed back through
 * onCodeChange, onConfirmCode and onExit, and VoucherCodeDialogContent draws the field inside
 * AppDialog.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.dialog2.AppDialog
import androidx.compose.foundation.layout.padding
import zb.asString

@Composable
fun VoucherCodeDialogScreen(
    modifier: Modifier = Modifier,
    styles: VoucherCodeDialogStyles = remember { VoucherCodeDialogStyles() },
    onExit: () -> Unit,
    onConfirmCode: () -> Unit,
    onCodeChange: (String) -> Unit,
    model: () -> VoucherCodeDialogUiModel
) {
    val title = model().title
    // Any non-null error counts as an error state. Its content is not passed on, only the flag.
    val hasError = model().error != null
    val placeholder = model().textFieldHint

    // derivedStateOf over model().code updates code whenever the code changes. It is re-created
    // only when a different model lambda is passed.
    val code by remember(model) { derivedStateOf { model().code } }
    val localFocusRequester = remember { FocusRequester() }

    // Focus the code input as soon as the dialog is shown
    LaunchedEffect(Unit) {
        // The keyed Unit effect runs once per entry into composition, so focus is requested only
        // when the dialog first appears.
        localFocusRequester.requestFocus()
    }

    // styles.largeSpacing is read as dp here, so the default of 28 gives 28.dp of horizontal
    // padding.
    val modifierWithPadding = modifier.padding(horizontal = styles.largeSpacing.dp)

    AppDialog(
        title = title.asString(),
        onClose = onExit,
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
