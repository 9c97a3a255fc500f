package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.runtime.n0
import androidx.compose.runtime.n1_2
import androidx.compose.ui.focus.FocusRequester
import app.theme.TextStyleDefaults
import textsupport.TextSupport

/**
 * Wraps DiscountCodeContent in TextSupport.ProvideContent and forwards every value to it
 * unchanged.
 */
internal class DiscountCodeDialogContent(
    val textStyle: TextStyleDefaults,
    val focusRequester: FocusRequester,
    val onValueChange: (String) -> Unit,
    val textState: n0<String>,
    val enabledState: n1_2<Boolean>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as androidx.compose.runtime.h_2
        val changed = (p3 as Number).toInt()
        // When the masked flags equal 16 and the composer can skip, the inner content is not
        // recomposed from here.
        if ((changed and 0x11) == 16 && composer.t()) {
            composer.v()
        } else {
            TextSupport.ProvideContent(
                androidx.compose.runtime.internal.e_2.b(
                    1821634708,
                    DiscountCodeContent(textStyle, focusRequester, onValueChange, textState, enabledState),
                    composer
                ),
                composer, 6
            )
        }
        return Unit
    }
}
