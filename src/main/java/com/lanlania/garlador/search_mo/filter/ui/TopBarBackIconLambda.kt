/*
 * First field of the top-bar singletons. It draws one icon from the Painter resolved for c.s, with
 * a tint from a.a.c, the literal text "Back button icon" and a modifier sized with i.o(24).
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.b
import androidx.compose.runtime.d
import androidx.compose.ui.graphics.painter.Painter
import com.microsoft.clarity.au.a
import com.microsoft.clarity.e3.f
import com.microsoft.clarity.f2.k
import com.microsoft.clarity.kl.c
import com.microsoft.clarity.v3.i
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object TopBarBackIconLambda : Lambda<Unit>(arity = 2), Function2<b, Int, Unit> {
    override fun invoke(p1: b, p2: Int) {
        renderBackIcon(p1, p2)
    }

    private fun renderBackIcon(composer: b, changed: Int) {
        if ((changed and 11) == 2 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                -2083844516,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterTopBarKt.lambda-1.<anonymous> (FilterTopBar.kt:45)"
            )
        }

        val painter: Painter = f.c(
            c.s,
            composer,
            0
        )
        // Unlike the search icon's tint lookup, this call passes 6 rather than 0 alongside the
        // composer.
        val tint = a.a.c(
            composer,
            6
        )
        // The modifier is SizeKt.r on c.a_4 with i.o(24), then passed to k.a with -90f. The
        // composer, 440 and 0 follow as the trailing arguments.
        IconKt.a(
            painter,
            "Back button icon",
            k.a(
                SizeKt.r(
                    androidx.compose.ui.c.a_4,
                    i.o(24)
                ),
                -90f
            ),
            tint,
            composer,
            440,
            0
        )

        if (d.J()) {
            d.R()
        }
    }
}
