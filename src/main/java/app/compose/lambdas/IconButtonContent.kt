/*
 * Compose content lambda. When the low two bits of changedArg equal 2 and composer.t() is true,
 * only composer.v() runs. Otherwise A0_2.a receives a DrawableLoader image, an empty description,
 * a ClickableKt.c modifier that calls onClick, and ColorPalette.blueGray.
 */
package app.compose.lambdas

import androidx.compose.foundation.ClickableKt
import androidx.compose.material3.A0_2

import app.ui.compose.ColorPalette

import R.DrawableLoader

class IconButtonContent(val onClick: () -> Unit) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer: androidx.compose.runtime.h_2 = composerArg as androidx.compose.runtime.h_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.t()) {
            composer.v()
        } else {
            A0_2.a(DrawableLoader.load(0x7f080205, composer, 0), "", ClickableKt.c(androidx.compose.ui.h_2.a_2.a, false, null, null, onClick, 7), ColorPalette.blueGray,
            composer, 48, 0)
        }
        return Unit
    }
}
