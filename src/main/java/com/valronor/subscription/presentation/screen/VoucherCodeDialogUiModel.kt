/*
 * Carries the voucher dialog's title, field hint, optional error and the entered code.
 */
package com.valronor.subscription.presentation.screen

import zb.ErrorMessage

data class VoucherCodeDialogUiModel(
    val title: ErrorMessage,
    val textFieldHint: ErrorMessage,
    val error: ErrorMessage?,
    val code: String,
)
