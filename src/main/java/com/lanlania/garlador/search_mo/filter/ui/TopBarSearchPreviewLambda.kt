/*
 * Fifth field of the top-bar singletons. It renders filterTopBar with the same literal arguments
 * as the other top-bar lambdas, wired to its own pair of no-op callbacks and its own always-true
 * flag.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.b
import androidx.compose.runtime.d
import androidx.compose.ui.c
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object TopBarSearchPreviewLambda : Lambda<Unit>(arity = 2), Function2<b, Int, Unit> {
    override fun invoke(p1: b, p2: Int) {
        renderTopBarSearchPreview(p1, p2)
    }

    private fun renderTopBarSearchPreview(composer: b, changed: Int) {
        // The skip path calls composer.K() and returns at once, so neither d.S nor d.R runs on
        // that path.
        if ((changed and 11) == 2 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                1336559516,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterTopBarKt.lambda-5.<anonymous> (FilterTopBar.kt:127)"
            )
        }

        // backButtonEnabled is passed as true, with updateChanged 28086 and cD 0.
        filterTopBar(
            onBackButtonClicked = TopBarSearchPreviewNoop1,
            backButtonEnabled = true,
            onSideActionClick = TopBarSearchPreviewNoop2,
            enableSideAction = TopBarSearchPreviewFlag,
            modifier = SizeKt.h(c.a_4, 0f, 1, null),
            c = composer,
            updateChanged = 28086,
            cD = 0
        )

        if (d.J()) {
            d.R()
        }
    }
}
