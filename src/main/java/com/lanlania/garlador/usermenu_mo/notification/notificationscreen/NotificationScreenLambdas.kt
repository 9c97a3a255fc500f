/*
 * Draws one icon for the notification screen: a body object loads a drawable, tints it with
 * ColorPalette.white, labels it "Back button" and sizes it from a dimension resource, and
 * contentLambda publishes it inside a ComposableLambdaImpl under a fixed key.
 */
package com.lanlania.garlador.usermenu_mo.notification.notificationscreen

import R.DrawableLoader
import app.ui.compose.ColorPalette
import app.util2.AnalyticsUtils
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.A0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import dc.ComposeFunction2

object NotificationScreenLambdas {

    @JvmField
    val contentLambda = ComposableLambdaImpl(-275707713, NotificationScreenContent, false)

    object NotificationScreenContent : ComposeFunction2 {
        override fun invoke(composer: Any, changed: Any): Any {
            val composer = composer as Composer
            val changed = (changed as Number).toInt()
            // The drawing branch runs unless the low two bits of changed equal 2 and composer.t()
            // returns true; in that case only composer.v() is called and nothing is drawn.
            if ((changed and 0b11) != 2 || !composer.t()) {
                val painter: Painter = DrawableLoader.load(
                    2131231234,
                    composer,
                    0
                )
                val iconColor: Long = ColorPalette.white
                val modifier: Modifier = Modifier
                A0_2.a(
                    painter,
                    "Back button",
                    SizeKt.p(
                        AnalyticsUtils.dimen(composer, 2131166654),
                        modifier
                    ),
                    iconColor,
                    composer,
                    48,
                    0
                )
            } else {
                composer.v()
            }
            return Unit
        }
    }
}
