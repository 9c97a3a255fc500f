/*
 * Lays out the voucher code body in order: a spacer, an outlined text field showing valueState and
 * reporting edits through onValueChange, a helper text only when showHelper is set, another
 * spacer, and a full-width button. Both the keyboard action and the button click are wrappers
 * built from onAction. Each wrapper is cached in the composer and rebuilt only when onAction
 * changes. Every composer.M group is closed by a matching composer.E, so calls inside a group must
 * stay between its pair.
 */
package com.valronor.subscription.presentation.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.D0_2
import androidx.compose.material3.d4
import androidx.compose.material3.p2_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.n1_2
import androidx.compose.ui.focus.FocusRequester
import app.model.ErrorMessage
import app.pages.StringResources
import app.ui.compose.ColorPalette
import app.ui.compose.InputColors
import app.ui.util.ComposeUiHelpers
import com.lanlania.garlador.common_app.compose.common.OutlinedTextFieldsKt
import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonsKt

class PromoCodeContent(
    val state: VoucherCodeDialogStyles,
    val focusRequester: FocusRequester,
    val containerColor: Long,
    val onAction: () -> Unit,
    val onValueChange: (String) -> Unit,
    val showHelper: Boolean,
    val padding: androidx.compose.foundation.layout.m_2,
    val valueState: n1_2<String>,
    val labels: ErrorMessage
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.h_2
        // Nothing changed and the composer may skip this group.
        if (((p2 as Number).toInt() and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            // Uses largeSpacing here and again before the button, with smallSpacing only above the
            // helper text.
            ScreenSpacers.addSpacer(state.largeSpacing, 0, composer, null)
            val modifierCompanion = androidx.compose.ui.h_2.a_2.a
            // Attaching focusRequester to the field's own modifier lets the caller's requester
            // move focus to this input.
            val modifier = SizeKt.e(1.0f, androidx.compose.ui.focus.v_2.a(modifierCompanion, focusRequester))
            // Applies borderWidth, the error-dependent containerColor and cornerShape to the
            // field.
            val containerModifier = androidx.compose.foundation.k_2.a(modifier, state.borderWidth, containerColor, state.cornerShape)
            val textPrimary = ColorPalette.textPrimary
            val accent = ColorPalette.accent
            val textSecondary = ColorPalette.textSecondary
            val border = ColorPalette.border
            val paleBlue = ColorPalette.paleBlue
            val lightSlate = ColorPalette.lightSlate
            // Only this color is read from the composer rather than ColorPalette, so it follows
            // the H_2 value provided above this composable.
            val surfaceColor = (composer.x(androidx.compose.material3.I_2.a) as androidx.compose.material3.H_2).a
            val unspecified = androidx.compose.ui.graphics.v_2.g
            // The 22 colors are positional, so their order must match InputColors' parameters;
            // three slots take the unspecified color.
            val colors = InputColors(
                textPrimary, accent, textSecondary, accent, accent, border, paleBlue, paleBlue,
                textSecondary, textSecondary, paleBlue, accent, paleBlue, textSecondary, textSecondary, accent,
                textSecondary, unspecified, unspecified, border, unspecified, surfaceColor
            )
            val value = valueState.value
            val keyboardOptions = androidx.compose.foundation.text.j_2(null, 0, 7, 119)
            // Opens the group whose slot holds the cached keyboard-action wrapper.
            composer.M(-522402106)
            val actionChanged = composer.L(onAction)
            var cachedValue = composer.g()
            val empty = androidx.compose.runtime.h_2.a_2.a
            // The wrapper is rebuilt when composer.L reports a different onAction or the slot
            // still holds the empty marker on first composition. Storing it with F lets later
            // recompositions reuse the same instance.
            if (actionChanged || cachedValue === empty) {
                cachedValue = p2_2(onAction, 1)
                composer.F(cachedValue)
            }
            // Unchecked cast, allowed by the suppression on invoke.
            val imeAction = cachedValue as Function1<Any?, Unit>
            composer.E()
            val keyboardActions = androidx.compose.foundation.text.i_2(imeAction, null, 62)
            // The leading slot is a composable built by D0_2 from labels and state.
            val leadingIcon: ComposableLambdaImpl = androidx.compose.runtime.internal.e_2.b(
                -83704584,
                D0_2(labels, 1, state),
                composer
            )
            // The field shows valueState's current value and reports edits only through
            // onValueChange, so new text appears only after the caller updates valueState.
            OutlinedTextFieldsKt.AppOutlinedTextField(
                value, onValueChange, containerModifier, colors, 0.0f, null, false, false,
                state.titleStyle, keyboardOptions, keyboardActions, false, 1, null, null, null,
                leadingIcon, null, null, null, composer, 805306368, 1573248, 977136
            )
            // Wraps the conditional in its own group so the slot layout stays aligned whether or
            // not the helper is shown.
            composer.M(-522398148)
            if (showHelper) {
                ScreenSpacers.addSpacer(state.smallSpacing, 0, composer, null)
                // AppDialogContentLambda passes isError as showHelper, so this text appears only
                // in the error state.
                val stringResource = StringResources.stringResource(composer, 2132083271)
                val alignment = androidx.compose.ui.c_2.a_2.o
                // Drawn in lightSlate, the same color as the error outline, and placed via the
                // container scope's b with alignment o.
                d4.c(
                    stringResource, padding.b(modifierCompanion, alignment), lightSlate, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, state.titleStyle, composer, 0, 0, 131064
                )
            }
            composer.E()
            ScreenSpacers.addSpacer(state.largeSpacing, 0, composer, null)
            val buttonModifier = SizeKt.e(1.0f, modifierCompanion)
            // A second keyed group caches the click wrapper independently of the keyboard one,
            // with the same rebuild rule.
            composer.M(-522382370)
            val clickChanged = composer.L(onAction)
            var cachedValue2 = composer.g()
            if (clickChanged || cachedValue2 === empty) {
                cachedValue2 = InvokeActionLambda(onAction, 0)
                composer.F(cachedValue2)
            }
            val onClick = cachedValue2 as () -> Unit
            composer.E()
            // The label comes from a resource id and the colors from ghostButtonColors.
            ButtonsKt.AppButton(
                buttonModifier, onClick, null, false, null, ComposeUiHelpers.ghostButtonColors(composer, 0), null,
                2132084134, null, null, null, null, false, composer, 6, 0, 8028
            )
        }
        return Unit
    }
}
