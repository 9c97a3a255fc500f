package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.theme.TextStyleDefaults
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.common.AppOutlinedTextField
import com.lanlania.garlador.pardis_bottom_sheet_mo.R

/**
 * Column with a title and the code text field. The field shows state and can be focused through
 * focusRequester; the keyboard's Done sends the code like the confirm button.
 */
@Composable
internal fun DiscountCodeContent(
    style: TextStyleDefaults,
    focusRequester: FocusRequester,
    applyGiftCode: (String) -> Unit,
    state: MutableState<String>,
    isEnabled: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        val textColor = ColorPalette.white
        Text(
            text = stringResource(R.string.string_7f15028d),
            color = textColor,
            style = style.smallTextStyle
        )
        // The Done handler is rebuilt only when its inputs change; it sends the code only while
        // the code may be sent, as the confirm button does.
        val onDone = remember(applyGiftCode, state, isEnabled) {
            {
                if (isEnabled) {
                    applyGiftCode(state.value)
                }
            }
        }
        AppOutlinedTextField(
            value = state.value,
            onValueChange = { state.value = it },
            // Attaching focusRequester here lets focus be requested on this field from outside.
            modifier = Modifier
                .padding(top = style.padding.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            colors = OutlinedTextFieldDefaults.colors(),
            shape = style.cornerShape,
            // The input keeps the large style but uses the same text color as the title.
            textStyle = style.largeTextStyle.copy(color = textColor),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            maxLines = 1
        )
    }
}
