package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.Composable

/**
 * The voucher dialog bound to its state: confirming applies the typed code.
 */
@Composable
fun VoucherCodeRoute(
    state: VoucherCodeDialogUiModel,
    onApply: (String) -> Unit,
    onCodeChange: (String) -> Unit,
    onExit: () -> Unit,
) {
    VoucherCodeDialogScreen(
        onExit = onExit,
        onConfirmCode = { onApply(state.code) },
        onCodeChange = onCodeChange,
        model = { state },
    )
}
