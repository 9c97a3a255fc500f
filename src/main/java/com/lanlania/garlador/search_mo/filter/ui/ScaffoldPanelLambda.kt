/*
 * Stored as singleton field two and used by ScaffoldPreviewLambda as mainContent. It renders one
 * filterApplyButton with a no-op click and an always-true enable flag, matching
 * ScaffoldFooterLambda except for its key, trace text and callback objects.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.runtime.b
import androidx.compose.runtime.d
import com.microsoft.clarity.r0.g
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ScaffoldPanelLambda : Lambda<Unit>(arity = 3), Function3<g, b, Int, Unit> {
    override fun invoke(p1: g, p2: b, p3: Int) {
        renderScaffoldPanel(p1, p2, p3)
    }

    private fun renderScaffoldPanel(
        scope: g,
        composer: b,
        changed: Int
    ) {
        // Example: changed 80 masks to 80 and renders, while changed 16 or 48 masks to 16 and may
        // skip.
        if ((changed and 81) == 16 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                2131420630,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterScreenScaffoldKt.lambda-2.<anonymous> (FilterScreenScaffold.kt:69)"
            )
        }

        filterApplyButton(
            onClick = ScaffoldPanelNoop,
            isEnabled = ScaffoldPanelTrue,
            c = composer,
            updateChanged = 54
        )

        if (d.J()) {
            d.R()
        }
    }
}
