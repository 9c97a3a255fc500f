package com.valronor.subscription.presentation.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.lanlania.garlador.common_app.util.stringResource

import text.StringResource

@Composable
fun VoucherCodeLabelContent(
    `$label`: StringResource,
    `$style`: VoucherCodeFieldStyle) {
	// Uses labelTextStyle, not textStyle, so the placeholder is styled apart from typed text.
	Text(text = stringResource(`$label`), style = `$style`.labelTextStyle)
}
