package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.focus.FocusRequester
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import zb.ErrorMessage

/**
 * The voucher dialog's body: the code field (its border turns to the error colour while the code
 * is refused) with the error line and the confirm button.
 */
@Composable
fun ColumnScope.VoucherCodeDialogContent(
    hasError: Boolean,
    styles: VoucherCodeDialogStyles,
    focusRequester: FocusRequester,
    onConfirmCode: () -> Unit,
    onCodeChange: (String) -> Unit,
    code: String,
    placeholder: ErrorMessage,
) {
    val colors = LocalApplicationColors.current
    VoucherCodeFieldContent(
        styles,
        focusRequester,
        if (hasError) colors.errorColor else colors.disabledColor,
        onConfirmCode,
        onCodeChange,
        hasError,
        this,
        rememberUpdatedState(code),
        placeholder,
    )
}
