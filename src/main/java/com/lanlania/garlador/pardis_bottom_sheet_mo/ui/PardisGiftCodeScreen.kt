package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource

import app.theme.TextStyleDefaults
import app.dialog2.AppDialog

import com.lanlania.garlador.common_app.compose.utils.dialogModifier
import com.lanlania.garlador.pardis_bottom_sheet_mo.R

/**
 * Composable modal dialog that accepts a Pardis gift code from the user.
 *
 * @param modifier Optional [Modifier] applied to the dialog container.
 * @param style Text style defaults for the dialog contents.
 * @param onClose Callback invoked when the dialog is dismissed.
 * @param applyGiftCode Lambda invoked with the entered gift code text to submit it.
 */
@Composable
fun PardisGiftCodeScreen(
    modifier: Modifier = Modifier,
    style: TextStyleDefaults = remember { TextStyleDefaults() },
    onClose: () -> Unit,
    applyGiftCode: (String) -> Unit
) {
    // rememberSaveable keeps the typed code across configuration changes and saved-state restore,
    // so rotating the device does not clear the field.
    val state = rememberSaveable {
        mutableStateOf("")
    }
    // derivedStateOf makes readers recompose only when the text flips between blank and non-blank,
    // not on every keystroke; whitespace-only input still counts as blank and disables submission.
    val isEnabled by remember {
        derivedStateOf {
            state.value.isNotBlank()
        }
    }
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, this runs once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    AppDialog(
        title = stringResource(id = R.string.pardis_gift_code_modal_title),
        onClose = onClose,
        modifier = modifier.dialogModifier(),
        footer = {
            ConfirmButtonContent(
                applyGiftCode = applyGiftCode,
                state = state,
                isEnabled = isEnabled
            )
        },
        content = {
            DiscountCodeDialogContent(
                style = style,
                focusRequester = focusRequester,
                applyGiftCode = applyGiftCode,
                state = state,
                isEnabled = isEnabled
            )
        }
    )
}
