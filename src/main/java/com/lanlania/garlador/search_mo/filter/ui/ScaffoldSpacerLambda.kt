/*
 * Emits a single Box and is stored as singleton field three, which ScaffoldPreviewLambda passes as
 * scaffoldPadding. Its body matches ScaffoldDividerLambda except for the key and trace text.
 * Because the modifier comes from scope.a, the scope g is folded into the flags before the skip
 * test.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.b
import androidx.compose.runtime.d
import androidx.compose.ui.c
import com.microsoft.clarity.i2.w1
import com.microsoft.clarity.r0.g
import com.microsoft.clarity.v3.i
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ScaffoldSpacerLambda : Lambda<Unit>(arity = 3), Function3<g, b, Int, Unit> {
    override fun invoke(p1: g, p2: b, p3: Int) {
        renderScaffoldSpacer(p1, p2, p3)
    }

    private fun renderScaffoldSpacer(
        scope: g,
        composer: b,
        changedFlags: Int
    ) {
        // When the caller left the scope's change state open, ask the composer
        val changed = if ((changedFlags and 14) == 0) {
            // Worked case: changedFlags 0 becomes 2 when composer.T(scope) is false and 4 when it
            // is true. A value with any of bits 1 to 3 set is kept as it is.
            changedFlags or if (composer.T(scope)) 4 else 2
        } else {
            changedFlags
        }

        // With mask 91, both 2 and 4 fail the test against 18 and render. Only values such as 18
        // or 50 reach composer.i().
        if ((changed and 91) == 18 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                -1401665355,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterScreenScaffoldKt.lambda-3.<anonymous> (FilterScreenScaffold.kt:75)"
            )
        }

        // Read from the innermost call: c.a_4 goes through SizeKt.h, then scope.a with 1f and
        // false, then SizeKt.i with i.o(400), then BackgroundKt.d with w1.b.c(), null, 2 and null.
        BoxKt.a(
            BackgroundKt.d(
                SizeKt.i(
                    scope.a(
                        SizeKt.h(c.a_4, 0f, 1, null), 1f, false
                    ),
                    i.o(400)
                ),
                w1.b.c(),
                null,
                2,
                null
            ),
            composer,
            0
        )

        if (d.J()) {
            d.R()
        }
    }
}
