/*
 * Holds composable bodies for the user menu. Each is an object implementing ComposeFunction2 that
 * casts its arguments to a Composer and an Int flag. headerLambda publishes the header body. The
 * gift-button body and the divider body each create a callback only when composer.g() returns
 * Composer.Empty, then pass it to MenuRow or ActionButtons.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen

import R.DrawableLoader
import lambdas.CallbackLambda
import app.ui.compose.AppColorScheme
import app.ui.compose.ColorSchemeSelector
import com.lanlania.garlador.common_app.compose.utils.SwitchCaseLambda
import androidx.compose.foundation.BackgroundKt
import androidx.compose.material3.A0_2
import androidx.compose.material3.H_2
import androidx.compose.material3.I_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Q_2
import dc.Callback0
import dc.Callback1
import dc.ComposeFunction2

object UserMenuScreenLambdas {

    @JvmField
    val headerLambda = ComposableLambdaImpl(-2067605824, UserMenuHeaderContent, false)

    init {
        ComposableLambdaImpl(97904592, UserMenuGiftButtonContent, false)
        ComposableLambdaImpl(-1384996254, UserMenuDividerContent, false)
    }

    object UserMenuHeaderContent : ComposeFunction2 {
        override fun invoke(composer: Any, changed: Any): Any? {
            val composer = composer as Composer
            val changed = (changed as Number).toInt()
            // Every body here uses the same test: when the low two bits of changed equal 2 and
            // composer.t() is true, only composer.v() is called.
            if ((changed and 0b11) != 2 || !composer.t()) {
                // BackgroundKt.b builds the modifier from Modifier, the n field of the H_2 value
                // read through composer.x(I_2.a), and Q_2.a.
                val backgroundModifier: Modifier = BackgroundKt.b(
                    Modifier,
                    (composer.x(I_2.a) as H_2).n,
                    Q_2.a
                )
                // The fourth argument is dividerColor from the AppColorScheme read for
                // LocalColorScheme. Null takes the place where the notification icon passes its
                // text.
                A0_2.a(
                    DrawableLoader.load(
                        2131231886,
                        composer,
                        0
                    ), null, backgroundModifier,
                    (composer.x(ColorSchemeSelector.LocalColorScheme) as AppColorScheme).dividerColor,
                    composer, 48, 0
                )
            } else {
                composer.v()
            }
            return Unit
        }
    }

    object UserMenuGiftButtonContent : ComposeFunction2 {
        override fun invoke(composer: Any, changed: Any): Any? {
            val composer = composer as Composer
            val changed = (changed as Number).toInt()
            if ((changed and 0b11) != 2 || !composer.t()) {
                // Remembered click callback, created once per composition
                composer.M(786898106)
                var remembered = composer.g()
                // A new CallbackLambda(7) is made and passed to composer.F only when g() returns
                // Composer.Empty. Otherwise the value g() returned is cast and used, so it must be
                // a Callback0.
                if (remembered == Composer.Empty) {
                    remembered = CallbackLambda(7)
                    composer.F(remembered)
                }
                val onClick = remembered as Callback0
                composer.E()
                // MenuRow receives a fixed label, a drawable id, the onClick callback, and
                // UserMenuSubtitle as a composable argument that yields the formatted text for 2.
                MenuRow(
                    "کد هدیه",
                    2131231647,
                    Modifier, false, false,
                    UserMenuSubtitle,
                    onClick, false, null, composer, 1573254, 408
                )
            } else {
                composer.v()
            }
            return Unit
        }
    }

    object UserMenuDividerContent : ComposeFunction2 {
        override fun invoke(composer: Any, changed: Any): Any? {
            val composer = composer as Composer
            val changed = (changed as Number).toInt()
            if ((changed and 0b11) != 2 || !composer.t()) {
                // Remembered action callback, created once per composition
                composer.M(-492931012)
                var remembered = composer.g()
                if (remembered == Composer.Empty) {
                    // This follows the gift-button pattern, but with SwitchCaseLambda(13), which
                    // is cast to the one-argument Callback1 and passed with true to ActionButtons.
                    remembered = SwitchCaseLambda(13)
                    composer.F(remembered)
                }
                val onAction = remembered as Callback1
                composer.E()
                ActionButtons(
                    onAction, true, composer, 438
                )
            } else {
                composer.v()
            }
            return Unit
        }
    }

}
