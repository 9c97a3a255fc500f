/*
 * Lays out a password check screen inside BaseAuthScreen, with a title, a prompt, a password
 * field, a submit button and a forgot-password text button. Content is read from the state lambda
 * each time the inner content runs, and user actions go straight to the callbacks. The first half
 * packs one 3-bit slot per parameter into dirty, starting at bit 1: modifier uses mask 14, style
 * 112, state 896, and so on up to onBack at 3670016. That packed value decides whether the body
 * runs, and it is shifted to pass onBack's slot on to BaseAuthScreen. The restart lambda at the
 * end calls the screen again with the resolved modifier and style.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.static_

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import com.microsoft.clarity.auth.AuthScreenDefaults
import com.microsoft.clarity.buttons.ButtonDefaultValues
import com.microsoft.clarity.buttonstyles.ButtonStyles
import com.microsoft.clarity.lambdas.ComposableLambdas
import com.microsoft.clarity.password.PasswordScreenState
import com.microsoft.clarity.password.PasswordScreenStyle
import com.microsoft.clarity.password.PasswordScreenStyleDefaults
import com.microsoft.clarity.recompose.ChangedFlags
import com.microsoft.clarity.res.StringResources
import com.microsoft.clarity.strings.AppStrings
import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography
import com.microsoft.clarity.theme.Palette
import com.microsoft.clarity.theme.TextFieldThemes
import com.microsoft.clarity.units.Dps
import com.microsoft.clarity.units.TextUnits
import com.lanlania.garlador.common_app.compose.component.textfield.PasswordTextField
import com.lanlania.garlador.common_app.compose.theme.components.buttons.PrimaryButton
import com.lanlania.garlador.common_app.compose.utils.Ltr
import com.lanlania.garlador.mobile.multiprofile.checkPassword.BaseAuthScreen

fun StaticPasswordScreen(
    modifier: Modifier?,
    style: PasswordScreenStyle?,
    state: () -> PasswordScreenState,
    onPasswordChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onForget: () -> Unit,
    onBack: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    // The same key is passed to the S trace call below, so both refer to this screen.
    val composer2 = composer.h(-1795938680)
    // Record per parameter whether it is defaulted, changed or unchanged
    var modifier2: Modifier?
    if ((defaults and 1) != 0) {
        // 6 fills modifier's slot (mask 14) with the pattern used for a defaulted argument; the
        // other defaulted slots get 6 shifted by 3 per slot, e.g. 384 = 6 shl 6 for state.
        dirty = dirty or 6
        modifier2 = modifier
    } else if ((changed and 14) == 0) {
        modifier2 = modifier
        dirty = dirty or if ((composer2.T(modifier2))) 4 else 2
    } else {
        modifier2 = modifier
    }
    var style2: PasswordScreenStyle?
    if ((changed and 112) == 0) {
        style2 = style
        // Style has no separate default branch: with defaults bit 2 set, the slot always gets 16,
        // whatever the check returns.
        dirty = dirty or if ((defaults and 2) == 0 && composer2.T(style2)) 32 else 16
    } else {
        style2 = style
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else if ((896 and changed) == 0) {
        dirty = dirty or if ((composer2.C(state))) 256 else 128
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 3072
    } else if ((7168 and changed) == 0) {
        dirty = dirty or if ((composer2.C(onPasswordChanged))) 2048 else 1024
    }
    if ((defaults and 16) != 0) {
        dirty = dirty or 24576
    } else if ((57344 and changed) == 0) {
        dirty = dirty or if ((composer2.C(onSubmit))) 16384 else 8192
    }
    if ((defaults and 32) != 0) {
        dirty = dirty or 196608
    } else if ((458752 and changed) == 0) {
        dirty = dirty or if ((composer2.C(onForget))) 131072 else 65536
    }
    if ((defaults and 64) != 0) {
        dirty = dirty or 1572864
    } else if ((3670016 and changed) == 0) {
        dirty = dirty or if ((composer2.C(onBack))) 1048576 else 524288
    }
    // 599186 is 2 placed in each of the seven slots (2+16+128+…+524288), and mask 2995931 keeps
    // bit 0 plus two bits of each slot. The body is bypassed only when bit 0 of dirty is clear,
    // every slot matches that 2 pattern, and composer2.i() returns true.
    if ((dirty and 2995931) != 599186 || !composer2.i()) {
        composer2.D()
        // Bit 0 of changed is set by the restart lambda at the bottom, so a re-run can take this
        // branch and keep the values it was handed.
        if ((changed and 1) != 0 && !composer2.M()) {
            composer2.K()
            if ((defaults and 2) != 0) {
                // Clears style's slot so that a defaulted style is not reported with the caller's
                // flags.
                dirty = dirty and 112.inv()
            }
        } else {
            if ((defaults and 1) != 0) {
                modifier2 = Modifier
            }
            if ((defaults and 2) != 0) {
                // Default style comes from PasswordScreenStyleDefaults and is resolved here, while
                // composing, not at the call site.
                style2 = PasswordScreenStyleDefaults.create(composer2, 0)
                dirty = dirty and 112.inv()
            }
        }
        composer2.v()
        // This S call is matched by the R call after BaseAuthScreen, and both are gated by the
        // same J check.
        if (ComposerKt.J()) {
            ComposerKt.S(-1795938680, dirty, -1, "com.lanlania.garlador.mobile.multiprofile.checkPassword.static.StaticPasswordScreen (StaticPasswordScreen.kt:43)")
        }
        // Copying the var into a val gives the nested lambdas one fixed style to capture.
        val style2IndexControl = style2
        // The last argument shifts onBack's slot right by 12 (3670016 shr 12 = 896), which makes
        // it BaseAuthScreen's third slot; 48 is 6 in the second slot, for the content lambda.
        BaseAuthScreen(ScrollKt.f(modifier2!!, ScrollKt.c(0, composer2, 0, 1), false, null, false, 14, null), ComposableLambdas.rememberLambda(1203644277, true, { composer3Control: Composer, changed2Control: Int ->
            if (((changed2Control and 11) != 2 || !composer3Control.i())) {
                if (ComposerKt.J()) {
                    ComposerKt.S(1203644277, changed2Control, -1, "com.lanlania.garlador.mobile.multiprofile.checkPassword.static.StaticPasswordScreen.<anonymous> (StaticPasswordScreen.kt:50)")
                }
                // state() is called inside the content, so the title is read when this lambda
                // runs, not when the screen was called.
                TextKt.a(state().title(), SizeKt.h(Modifier, 0.0f, 1, null), AppColors.current(composer3Control, AppColors.stability).textPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AuthScreenDefaults.titleStyle(), composer3Control, 48, 1572864, 65528)
                TextKt.a(StringResources.stringResource(AppStrings.passwordPromptLabel, composer3Control, 0), PaddingKt.m(Modifier, 0.0f, Dps.dp(24), 0.0f, 0.0f, 13, null), AppColors.current(composer3Control, AppColors.stability).textPrimary(), TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.smallLabel(), composer3Control, 3120, 0, 65520)
                // The password field is composed inside the Ltr wrapper, apart from the title and
                // buttons.
                Ltr(ComposableLambdas.rememberLambda(1095107862, true, { composer4: Composer, changed3Control: Int ->
                    if ((changed3Control and 11) != 2 || !composer4.i()) {
                        if (ComposerKt.J()) {
                            ComposerKt.S(1095107862, changed3Control, -1, "com.lanlania.garlador.mobile.multiprofile.checkPassword.static.StaticPasswordScreen.<anonymous>.<anonymous> (StaticPasswordScreen.kt:66)")
                        }
                        val fieldTheme = TextFieldThemes.current(composer4, TextFieldThemes.stability)
                        // Height, shape, border and inner padding all come from the resolved
                        // style. The text is state().password(), and each edit is passed to
                        // onPasswordChanged, so the field shows whatever the state holds.
                        PasswordTextField(SizeKt.i(SizeKt.h(PaddingKt.m(Modifier, 0.0f, Dps.dp(10), 0.0f, 0.0f, 13, null), 0.0f, 1, null), style2IndexControl!!.fieldHeight()), style2IndexControl.fieldShape(), style2IndexControl.fieldBorder(), state().password(), StringResources.stringResource(AppStrings.passwordHint, composer4, 0), fieldTheme, style2IndexControl.fieldPadding(), null, false, onPasswordChanged, composer4, 0, 384)
                        if (ComposerKt.J()) {
                            ComposerKt.R()
                        }
                    } else {
                        composer4.K()
                    }
                }, composer3Control, 54) as Function2<Composer, Int, Unit>, composer3Control, 6)
                // The submit button is enabled only when state().isSubmitEnabled() is true, and
                // clicking it calls onSubmit.
                PrimaryButton(StringResources.stringResource(AppStrings.submitLabel, composer3Control, 0), onSubmit, SizeKt.i(SizeKt.h(PaddingKt.m(Modifier, 0.0f, Dps.dp(20), 0.0f, 0.0f, 13, null), 0.0f, 1, null), AuthScreenDefaults.buttonHeight()), null, state().isSubmitEnabled(), null, AuthScreenDefaults.buttonPadding(), null, ButtonStyles.primary(composer3Control, ButtonStyles.stability), composer3Control, 0, 168)
                // The forgot-password button draws its label from the shared textButtonContent
                // singleton, uses Palette.accent and Palette.disabledContent for its colors, and
                // calls onForget.
                ButtonKt.b(onForget, SizeKt.i(SizeKt.h(PaddingKt.m(Modifier, 0.0f, Dps.dp(12), 0.0f, 0.0f, 13, null), 0.0f, 1, null), AuthScreenDefaults.buttonHeight()), false, style2IndexControl!!.forgetButtonShape(), ButtonDefaultValues.textButtonColors(0L, Palette.accent(), 0L, Palette.disabledContent(), composer3Control, ButtonDefaultValues.stability shl 12, 5), null, null, AuthScreenDefaults.buttonPadding(), null, ComposableSingletonsStaticPasswordScreenKt.textButtonContent, composer3Control, 805306368, 356)
                if (ComposerKt.J()) {
                    ComposerKt.R()
                }
            } else {
                composer3Control.K()
            }
        }, composer2, 54) as Function2<Composer, Int, Unit>, onBack, composer2, ((dirty shr 12) and 896) or 48, 0)
        if (ComposerKt.J()) {
            ComposerKt.R()
        }
    } else {
        composer2.K()
    }
    // Lets the runtime re-run this screen with the same arguments on recomposition
    val scopeUpdate = composer2.k()
    if (scopeUpdate != null) {
        // ORing 1 into changed sets bit 0, which the re-run checks when deciding whether to keep
        // its arguments. defaults is passed unchanged, while modifier2 and style2 already hold any
        // default values filled in.
        scopeUpdate.updateScope { composer3: Composer, changed2Control2: Int ->
            StaticPasswordScreen(modifier2, style2, state, onPasswordChanged, onSubmit, onForget, onBack, composer3, ChangedFlags.update(changed or 1), defaults)
        }
    }
}
