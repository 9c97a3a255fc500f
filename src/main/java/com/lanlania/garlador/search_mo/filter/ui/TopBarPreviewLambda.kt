/*
 * Second field of the top-bar singletons. It renders filterTopBar with an enabled back button,
 * no-op back and side-action callbacks, a side-action flag that always returns true and a modifier
 * from SizeKt.h on c.a_4.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.b
import androidx.compose.runtime.d
import androidx.compose.ui.c
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object TopBarPreviewLambda : Lambda<Unit>(arity = 2), Function2<b, Int, Unit> {
    override fun invoke(p1: b, p2: Int) {
        renderTopBarPreview(p1, p2)
    }

    private fun renderTopBarPreview(composer: b, changed: Int) {
        // Mask 11 keeps bits 0, 1 and 3, so changed 2 or 6 may skip, while 0 or 3 always render.
        if ((changed and 11) == 2 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                1073802082,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterTopBarKt.lambda-2.<anonymous> (FilterTopBar.kt:85)"
            )
        }

        // The fixed flags are updateChanged 28086 and cD 0.
        filterTopBar(
            onBackButtonClicked = TopBarPreviewNoop1,
            backButtonEnabled = true,
            onSideActionClick = TopBarPreviewNoop2,
            enableSideAction = TopBarPreviewFlag,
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
