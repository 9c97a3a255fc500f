/*
 * Renders the voucher code dialog's content as a composable lambda that takes a container scope,
 * the composer and change flags. When skipping is allowed it does nothing; otherwise it picks an
 * outline color from isError and passes a PromoCodeContent, built from its own fields and wrapped
 * by e_2.b, to ContentWrapper.wrap.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.runtime.n1_2
import androidx.compose.ui.focus.FocusRequester
import app.layout.ContentWrapper
import app.model.ErrorMessage
import app.ui.compose.ColorPalette

class AppDialogContentLambda(
    val isError: Boolean,
    val state: VoucherCodeDialogStyles,
    val focusRequester: FocusRequester,
    val onAction: () -> Unit,
    val onValueChange: (String) -> Unit,
    val valueState: n1_2<String>,
    val labels: ErrorMessage
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val appDialogContainer = p1 as androidx.compose.foundation.layout.m_2
        val composer = p2 as androidx.compose.runtime.h_2
        val changed = (p3 as Number).toInt()
        // If bits 6 are clear, composer.L sets 4 (scope changed) or 2 (same). Skipping needs the
        // masked value 18: flags 16 plus an unchanged scope gives 18, while flags 0 gives 2 and
        // recomposes.
        if (((if ((changed and 6) == 0) changed or (if (composer.L(appDialogContainer)) 4 else 2) else changed) and 0x13) == 18 && composer.t()) {
            composer.v()
        } else {
            // An error gives lightSlate and otherwise paleBlue; PromoCodeContent draws it with
            // borderWidth and cornerShape around the field.
            val containerColor = if (isError) ColorPalette.lightSlate else ColorPalette.paleBlue
            ContentWrapper.wrap(
                androidx.compose.runtime.internal.e_2.b(
                    -1697369268,
                    PromoCodeContent(
                        state,
                        focusRequester,
                        containerColor,
                        onAction,
                        onValueChange,
                        isError,
                        appDialogContainer,
                        valueState,
                        labels
                    ),
                    composer
                ),
                composer,
                6
            )
        }
        return Unit
    }
}
