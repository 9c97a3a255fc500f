/*
 * Shows a warning dialog whose title, message and button label come from string resources, and
 * passes the caller's modifier and both callbacks straight through to WarningDialogWithButton.
 */
package com.lanlania.garlador.too_many_req_bottom_sheet_mo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.kl.h
import com.lanlania.garlador.common_app.compose.component.dialog.WarningDialogWithButton

@Composable
fun TooManyRequestScreen(
    modifier: Modifier = Modifier,
    onOkClicked: () -> Unit,
    onClose: () -> Unit
) {


    val title = stringResource(h.e)
    val text = stringResource(h.Z4)
    val textButton = stringResource(h.S2)

    // The button and close actions stay as separate callbacks, so a caller can react differently
    // to confirming and to dismissing.
    WarningDialogWithButton(
        modifier = modifier,
        title = title,
        text = text,
        textButton = textButton,
        onButtonClicked = onOkClicked,
        onCloseButtonClicked = onClose
    )
}
