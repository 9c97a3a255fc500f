package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.theme.TextStyleDefaults
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

/**
 * Body of the gift-code dialog: DiscountCodeContent inside the dialog content wrapper, with every
 * value forwarded unchanged.
 */
@Composable
internal fun DiscountCodeDialogContent(
    style: TextStyleDefaults,
    focusRequester: FocusRequester,
    applyGiftCode: (String) -> Unit,
    state: MutableState<String>,
    isEnabled: Boolean,
) {
    ContentWrapper {
        DiscountCodeContent(style, focusRequester, applyGiftCode, state, isEnabled)
    }
}
