/*
 * Draws the voucher code entry area inside a column: a single-line text field, an optional error
 * line and a full-width confirm button, with spacing taken from the style. The caller owns the
 * text through codeState and onCodeChange, so the field shows whatever that state holds. Both the
 * keyboard Done action and the button call onConfirmCode, and errorEnabled alone decides whether
 * the error text appears.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction

import com.lanlania.garlador.common_app.compose.theme.components.buttons.AppButton
import zb.ErrorMessage
import androidx.compose.material.TextField
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.common_app.compose.theme.components.buttons.primaryButtonColors
import com.valronor.subscription.R

@Composable
fun VoucherCodeFieldContent(
    style: VoucherCodeDialogStyles,
    focusRequester: FocusRequester,
    disabledColor: Color,
    onConfirmCode: () -> Unit,
    onCodeChange: (String) -> Unit,
    errorEnabled: Boolean,
    columnScope: ColumnScope,
    codeState: State<String>,
    guide: ErrorMessage) {
	SpaceVertical(style.largeSpacing.dp)
	// Attaching focusRequester lets the caller move focus to this field, and the border is drawn
	// in disabledColor whatever the field's state.
	val fieldModifier: Modifier = Modifier
		.focusRequester(focusRequester)
		.fillMaxWidth()
		.border(style.borderWidth.dp, disabledColor, style.cornerShape)
	// Indicator lines are hidden; the border modifier draws the outline instead
	val colors = TextFieldDefaults.textFieldColors(
		backgroundColor = LocalApplicationColors.current.surfaceColor,
		focusedIndicatorColor = Color.Transparent,
		unfocusedIndicatorColor = Color.Transparent,
		errorIndicatorColor = Color.Transparent
	)
	// Reading codeState.value during composition makes this composable recompose whenever the code
	// changes.
	val code:String = codeState.value
	TextField(
		code,
		onCodeChange,
		fieldModifier,
		textStyle = style.titleStyle,
		placeholder = { VoucherCodeLabelContent(guide, style) },
		keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
		keyboardActions = KeyboardActions(onDone = { onConfirmCode() }),
		maxLines = 1,
		colors = colors
	)
	if (errorEnabled) {
		SpaceVertical(style.smallSpacing.dp)
		// The columnScope receiver is needed because align exists only in ColumnScope, and it pins
		// the error text to the start edge even if the column centres its other children.
		Text(
			text = stringResource(R.string.voucher_code_error),
			modifier = with(columnScope) { Modifier.align(Alignment.Start) },
			color = LocalApplicationColors.current.errorColor,
			style = style.messageStyle
		)
	}
	SpaceVertical(style.largeSpacing.dp)
	AppButton(
		modifier = Modifier.fillMaxWidth(),
		onClick = { onConfirmCode() },
		colors = primaryButtonColors(),
		textRes = R.string.confirm
	)
}
