package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonWithIcons
import com.lanlania.garlador.common_app.compose.theme.components.buttons.secondaryButtonColors
import com.lanlania.garlador.pardis_bottom_sheet_mo.R

/**
 * Confirm button of the gift-code dialog. It is enabled while isEnabled holds, and a click sends
 * the code typed so far in state to applyGiftCode.
 */
@Composable
internal fun ConfirmButtonContent(
    applyGiftCode: (String) -> Unit,
    state: MutableState<String>,
    isEnabled: Boolean,
) {
    // The click handler is remembered and rebuilt only when applyGiftCode or state changes, so the
    // button does not get a new lambda on each recomposition. The code is read when clicked.
    val onClick = remember(applyGiftCode, state) {
        { applyGiftCode(state.value) }
    }
    ButtonWithIcons(
        modifier = Modifier.fillMaxWidth(),
        onClick = onClick,
        enabled = isEnabled,
        colors = secondaryButtonColors(),
        textRes = R.string.string_7f1505a6,
    )
}
