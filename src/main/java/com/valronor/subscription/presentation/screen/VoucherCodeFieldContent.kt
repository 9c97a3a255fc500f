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
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonStyles
import com.lanlania.garlador.common_app.compose.utils.AppTextField

import res.stringResource
import com.lanlania.garlador.mobile.R
import text.StringResource
import com.lanlania.garlador.common_app.compose.theme.Colors

@Composable
fun VoucherCodeFieldContent(
    `$style`: VoucherCodeFieldStyle,
    `$focusRequester`: FocusRequester,
    `$disabledColor`: Color,
    `$onConfirmCode`: () -> Unit,
    `$onCodeChange`: (String) -> Unit,
    `$errorEnabled`: Boolean,
    `$this_AppDialogContainer`: ColumnScope,
    `$code`: State<String>,
    `$guide`: StringResource) {
	VerticalSpacer(`$style`.verticalSpacing)
	// The requester sits on the field so the dialog's focus request lands on the text input.
	val fieldModifier: Modifier = Modifier
		.focusRequester(`$focusRequester`)
		.fillMaxWidth()
		.border(`$style`.borderWidth, `$disabledColor`, `$style`.borderShape)
	// Indicator lines are hidden; the border modifier draws the outline instead
	val colors = TextFieldDefaults.textFieldColors(
		backgroundColor = Colors.surfaceVariant,
		focusedIndicatorColor = Color.Transparent,
		unfocusedIndicatorColor = Color.Transparent,
		errorIndicatorColor = Color.Transparent
	)
	// The State is read in this scope, so a code change recomposes this content.
	val code:String = `$code`.value
	// Pressing Done on the keyboard and the confirm button below both call the same confirm
	// callback.
	AppTextField(
		code,
		`$onCodeChange`,
		fieldModifier,
		textStyle = `$style`.textStyle,
		placeholder = { VoucherCodeLabelContent(`$guide`, `$style`) },
		keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
		keyboardActions = KeyboardActions(onDone = { `$onConfirmCode`() }),
		maxLines = 1,
		colors = colors
	)
	// The error text and its spacing appear only while an error is set; the message is a fixed
	// resource, not taken from the error.
	if (`$errorEnabled`) {
		VerticalSpacer(`$style`.errorSpacing)
		// Aligned to the start through the dialog's ColumnScope receiver.
		Text(
			text = stringResource(R.string.voucher_code_error),
			modifier = with(`$this_AppDialogContainer`) { Modifier.align(Alignment.Start) },
			color = Colors.error,
			style = `$style`.textStyle
		)
	}
	VerticalSpacer(`$style`.verticalSpacing)
	AppButton(
		modifier = Modifier.fillMaxWidth(),
		onClick = { `$onConfirmCode`() },
		style = ButtonStyles.primary(),
		textRes = R.string.confirm
	)
}
