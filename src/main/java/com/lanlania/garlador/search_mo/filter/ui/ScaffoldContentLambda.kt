/*
 * A three-argument composable lambda, stored as singleton field one, whose body draws nothing.
 * After the skip test it only opens and closes the guarded d.S and d.R pair, and its scope
 * argument is never read.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.runtime.b
import androidx.compose.runtime.d
import com.microsoft.clarity.r0.g
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ScaffoldContentLambda : Lambda<Unit>(arity = 3), Function3<g, b, Int, Unit> {
    override fun invoke(p1: g, p2: b, p3: Int) {
        renderScaffoldContent(p1, p2, p3)
    }

    private fun renderScaffoldContent(
        scope: g,
        composer: b,
        changed: Int
    ) {
        // Mask 81 keeps bits 0, 4 and 6. Changed 16 gives 16 and consults composer.i(), while 17
        // gives 17 and falls through.
        if ((changed and 81) == 16 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                1517658739,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterScreenScaffoldKt.lambda-1.<anonymous> (FilterScreenScaffold.kt:24)"
            )
        }

        if (d.J()) {
            d.R()
        }
    }
}
