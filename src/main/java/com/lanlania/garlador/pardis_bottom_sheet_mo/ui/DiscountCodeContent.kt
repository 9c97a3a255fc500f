package com.lanlania.garlador.pardis_bottom_sheet_mo.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.k_2
import androidx.compose.material3.d4
import androidx.compose.material3.internal.S_2
import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.c1_2
import androidx.compose.runtime.n0
import androidx.compose.runtime.n1_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.v_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.G_2
import com.lanlania.garlador.common_app.compose.common.OutlinedTextFieldsKt
import composition.CompositeKeyHelper
import app.theme.TextStyleDefaults
import spacing.SpacingHelpers
import app.pages.StringResources
import theme.ColorTokens
import theme.TextFieldSlotContent

/**
 * Column with a title and the code text field. The field shows textState and can be focused
 * through focusRequester.
 */
internal class DiscountCodeContent(
    val textStyle: TextStyleDefaults,
    val focusRequester: FocusRequester,
    val onValueChange: (String) -> Unit,
    val textState: n0<String>,
    val enabledState: n1_2<Boolean>,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.h_2
        // This lambda takes two arguments, so the skip check masks with 3 and compares to 2.
        if (((p2 as Number).toInt() and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            val companion = androidx.compose.ui.h_2.a_2.a
            val columnModifier = SizeKt.e(1.0f, companion)
            val columnPolicy = k_2.a(
                androidx.compose.foundation.layout.f_2.c,
                androidx.compose.ui.c_2.a_2.m, composer, 0
            )
            val columnKeyHash = composer.G()
            val columnLocals = composer.A()
            val columnMaterialized = ComposedModifierKt.c(composer, columnModifier)
            val constructor = ComposeUiNode.Companion.b
            if (composer.u() !is androidx.compose.runtime.c_2) {
                Y0_2.b()
            }
            composer.s()
            if (composer.n()) {
                composer.w(constructor)
            } else {
                composer.B()
            }
            ea.j_2.I(composer, ComposeUiNode.Companion.f, columnPolicy)
            ea.j_2.I(composer, ComposeUiNode.Companion.e, columnLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            if (composer.n() || composer.g() != columnKeyHash) {
                CompositeKeyHelper.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            ea.j_2.I(composer, ComposeUiNode.Companion.d, columnMaterialized)
            val title = StringResources.string(composer, 2132083341)
            val textColor = ColorTokens.dialogText
            d4.c(
                title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle.titleStyle, composer, 0, 0, 131066
            )
            // Attaching focusRequester here lets focus be requested on this field from outside.
            val fieldModifier = v_2.a(
                SpacingHelpers.spacerThenFillWidth(companion, textStyle.titleSpacing, composer, companion, 1.0f),
                focusRequester
            )
            val value = textState.value
            val fieldColors = io.sentry.config.b_2.B(composer)
            // The input style keeps textStyle.inputStyle but uses the same dialog text color as
            // the title.
            val inputStyle = G_2.a(
                textStyle.inputStyle, textColor, 0L, null, null, 0L, null, null, null, 0, 0, 0L, null, null, 16777214
            )
            val keyboardOptions = androidx.compose.foundation.text.j_2(null, 0, 7, 119)
            // The keyboard done handler is rebuilt only when onValueChange or textState changes.
            // enabledState is captured when it is built.
            composer.M(1924001389)
            val submitInputsChanged = composer.L(onValueChange) or composer.L(textState)
            var onDone = composer.g()
            val empty = androidx.compose.runtime.h_2.a_2.a
            if (submitInputsChanged || onDone === empty) {
                onDone = S_2(onValueChange, 2, enabledState, textState)
                composer.F(onDone)
            }
            @Suppress("UNCHECKED_CAST")
            val onDoneCallback = onDone as (Any?) -> Unit
            composer.E()
            val keyboardActions = androidx.compose.foundation.text.i_2(onDoneCallback, null, 62)
            // The text change handler depends only on textState, so it is kept while the same
            // state object is passed in.
            composer.M(1923971325)
            val textChanged = composer.L(textState)
            var onTextChange = composer.g()
            if (textChanged || onTextChange === empty) {
                onTextChange = c1_2(textState, 8)
                composer.F(onTextChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onTextChangeCallback = onTextChange as (Any?) -> Unit
            composer.E()
            val slotContent = androidx.compose.runtime.internal.e_2.b(
                1543702966, TextFieldSlotContent(textStyle, 3), composer
            )
            OutlinedTextFieldsKt.AppOutlinedTextField(
                value, onTextChangeCallback, fieldModifier, fieldColors, 0.0f, textStyle.fieldBorder, false, false,
                inputStyle, keyboardOptions, keyboardActions, false, 1, null, null, null, slotContent, null, null,
                null, composer, 805306368, 1573248, 977104
            )
            // Ends the column group started above.
            composer.K()
        }
        return Unit
    }
}
