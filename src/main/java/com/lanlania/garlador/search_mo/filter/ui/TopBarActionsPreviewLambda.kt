/*
 * Fourth field of the top-bar singletons. It renders filterTopBar with backButtonEnabled true, two
 * no-op callbacks, an always-true side-action flag and a modifier from SizeKt.h on c.a_4. Its
 * arguments equal those of the other top-bar lambdas except for the callback objects.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.b
import androidx.compose.runtime.d
import androidx.compose.ui.c
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object TopBarActionsPreviewLambda : Lambda<Unit>(arity = 2), Function2<b, Int, Unit> {
    override fun invoke(p1: b, p2: Int) {
        renderTopBarActionsPreview(p1, p2)
    }

    private fun renderTopBarActionsPreview(composer: b, changed: Int) {
        if ((changed and 11) == 2 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                284905008,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterTopBarKt.lambda-4.<anonymous> (FilterTopBar.kt:113)"
            )
        }

        // updateChanged 28086 and cD 0 are fixed constants shared with the other filterTopBar
        // calls.
        filterTopBar(
            onBackButtonClicked = TopBarActionsPreviewNoop1,
            backButtonEnabled = true,
            onSideActionClick = TopBarActionsPreviewNoop2,
            enableSideAction = TopBarActionsPreviewFlag,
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
