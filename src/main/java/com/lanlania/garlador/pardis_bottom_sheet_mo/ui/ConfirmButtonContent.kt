package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.n0
import androidx.compose.runtime.n1_2
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonsKt
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListActionRunner
import app.ui.util.ComposeUiHelpers

/**
 * Confirm button content. Its enabled flag follows enabledState, and its click handler is built
 * from onValueChange and textState.
 */
internal class ConfirmButtonContent(
    val onValueChange: (String) -> Unit,
    val textState: n0<String>,
    val enabledState: n1_2<Boolean>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as androidx.compose.runtime.h_2
        val changed = (p3 as Number).toInt()
        // Same skip rule as the other content lambdas: masked flags equal to 16 with a skippable
        // composer reuse the previous output.
        if ((changed and 0x11) == 16 && composer.t()) {
            composer.v()
        } else {
            val buttonModifier = SizeKt.e(1.0f, androidx.compose.ui.h_2.a_2.a)
            val buttonColors = ComposeUiHelpers.secondaryButtonColors(composer, 0)
            val enabled = enabledState.value
            // The click handler is remembered and rebuilt only when onValueChange or textState
            // changes, so the button does not get a new lambda on each recomposition.
            composer.M(661380953)
            val inputsChanged = composer.L(onValueChange) or composer.L(textState)
            var onClick = composer.g()
            if (inputsChanged || onClick === androidx.compose.runtime.h_2.a_2.a) {
                onClick = KidsMediaListActionRunner(onValueChange, 8, textState)
                composer.F(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickCallback = onClick as () -> Unit
            composer.E()
            ButtonsKt.ButtonWithIcons(
                buttonModifier, onClickCallback, null, enabled, null, buttonColors, null, 2132084134, null, null,
                null, null, false, composer, 6, 0, 8020
            )
        }
        return Unit
    }
}
