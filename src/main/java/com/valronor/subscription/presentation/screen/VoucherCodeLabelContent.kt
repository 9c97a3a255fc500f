/*
 * Shows an ErrorMessage, resolved through asString, in the dialog's message style, and the voucher
 * field uses it as its placeholder.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import zb.ErrorMessage
import zb.asString

@Composable
fun VoucherCodeLabelContent(
    label: ErrorMessage,
    style: VoucherCodeDialogStyles) {
	Text(text = label.asString(), style = style.messageStyle)
}
