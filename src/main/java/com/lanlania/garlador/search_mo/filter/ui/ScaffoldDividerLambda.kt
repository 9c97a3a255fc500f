/*
 * Draws one Box and is stored as singleton field six, which ScaffoldBottomBarLambda passes as
 * scaffoldPadding. Because the Box modifier is derived from the scope g through scope.a, the scope
 * is first folded into the change flags. Only then does the skip test run, before the Box is
 * emitted.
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

internal object ScaffoldDividerLambda : Lambda<Unit>(arity = 3), Function3<g, b, Int, Unit> {
    override fun invoke(p1: g, p2: b, p3: Int) {
        renderScaffoldDivider(p1, p2, p3)
    }

    private fun renderScaffoldDivider(
        scope: g,
        composer: b,
        changedFlags: Int
    ) {
        // When the caller left the scope's change state open, ask the composer
        val changed = if ((changedFlags and 14) == 0) {
            // Example: changedFlags 16 becomes 18 when composer.T(scope) is false and 20 when it
            // is true. Flags with any of bits 1 to 3 already set pass through untouched.
            changedFlags or if (composer.T(scope)) 4 else 2
        } else {
            changedFlags
        }

        // Mask 91 keeps bits 0, 1, 3, 4 and 6 (64+16+8+2+1). So 18 from the example reaches
        // composer.i(), but 20 masks to 16 and renders.
        if ((changed and 91) == 18 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                751567117,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterScreenScaffoldKt.lambda-6.<anonymous> (FilterScreenScaffold.kt:104)"
            )
        }

        // The modifier chain runs inside out. SizeKt.h is applied to c.a_4, then scope.a with 1f
        // and false, then SizeKt.i with i.o(400), then BackgroundKt.d with w1.b.c(). The result
        // goes to BoxKt.a with the composer and 0.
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
