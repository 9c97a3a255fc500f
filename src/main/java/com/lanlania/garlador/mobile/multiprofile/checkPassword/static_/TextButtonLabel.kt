/*
 * Renders the label of the forgot-password text button as one line of text:
 * AppStrings.forgetPasswordLabel at 12 sp in the smallLabel typography.
 * ComposableSingletonsStaticPasswordScreenKt wraps this object as its shared lambda, and invoke
 * passes every call straight to renderButtonLabel.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.static_

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import com.microsoft.clarity.layout.ButtonContentScope
import com.microsoft.clarity.res.StringResources
import com.microsoft.clarity.strings.AppStrings
import theme.AppTypography
import com.microsoft.clarity.units.TextUnits

internal object TextButtonLabel : Function3<ButtonContentScope, Composer, Int, Unit> {
    override fun invoke(p1: ButtonContentScope, p2: Composer, p3: Int) {
        renderButtonLabel(p1, p2, p3)
    }

    fun renderButtonLabel(scope: ButtonContentScope, composer: Composer, changed: Int) {
        // 81 keeps bits 0, 4 and 6 of changed. The text is skipped only when they equal 16 and
        // composer.i() returns true.
        if (((changed and 81) != 16 || !composer.i())) {
            if (ComposerKt.J()) {
                ComposerKt.S(1618931608, changed, -1, "com.lanlania.garlador.mobile.multiprofile.checkPassword.static.ComposableSingletons\$StaticPasswordScreenKt.lambda-1.<anonymous> (StaticPasswordScreen.kt:106)")
            }
            TextKt.a(StringResources.stringResource(AppStrings.forgetPasswordLabel, composer, 0), null, 0L, TextUnits.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.smallLabel(), composer, 3072, 0, 65526)
            if (ComposerKt.J()) {
                ComposerKt.R()
                // Both paths return once the text is drawn, so the K call below runs only when the
                // check above fails.
                return
            }
            return
        }
        composer.K()
    }
}
