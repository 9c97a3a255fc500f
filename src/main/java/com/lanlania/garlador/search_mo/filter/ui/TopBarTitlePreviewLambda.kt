/*
 * Third field of the top-bar singletons. It renders filterTopBar with a modifier from
 * SizeKt.h(c.a_4, 0f, 1, null), backButtonEnabled true, and its own no-op callbacks and
 * always-true flag.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.b
import androidx.compose.runtime.d
import androidx.compose.ui.c
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object TopBarTitlePreviewLambda : Lambda<Unit>(arity = 2), Function2<b, Int, Unit> {
    override fun invoke(p1: b, p2: Int) {
        renderTopBarTitlePreview(p1, p2)
    }

    private fun renderTopBarTitlePreview(composer: b, changed: Int) {
        if ((changed and 11) == 2 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                -2088448470,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterTopBarKt.lambda-3.<anonymous> (FilterTopBar.kt:99)"
            )
        }

        // The constants match the other filterTopBar calls; only the three callback objects
        // differ.
        filterTopBar(
            onBackButtonClicked = TopBarTitlePreviewNoop1,
            backButtonEnabled = true,
            onSideActionClick = TopBarTitlePreviewNoop2,
            enableSideAction = TopBarTitlePreviewFlag,
            modifier = SizeKt.h(c.a_4, 0f, 1, null),
            c = composer,
            updateChanged = 28086,
            cD = 0
        )

        // The closing d.R() uses the same d.J() guard as the opening d.S(...) call.
        if (d.J()) {
            d.R()
        }
    }
}
