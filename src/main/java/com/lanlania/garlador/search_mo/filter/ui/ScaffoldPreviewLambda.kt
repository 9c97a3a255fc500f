/*
 * Renders filterScreenScaffold with no-op callbacks and an always-true flag, and is stored as
 * singleton field four itself. It fills mainContent with field two, an apply button, and
 * scaffoldPadding with field three, a Box.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.runtime.b
import androidx.compose.runtime.d
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object ScaffoldPreviewLambda : Lambda<Unit>(arity = 2), Function2<b, Int, Unit> {
    override fun invoke(p1: b, p2: Int) {
        renderScaffoldPreview(p1, p2)
    }

    private fun renderScaffoldPreview(composer: b, changed: Int) {
        // Skip test for the two-argument lambdas: changed masked with 11 must be exactly 2, and
        // composer.i() must also return true.
        if ((changed and 11) == 2 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                987951954,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterScreenScaffoldKt.lambda-4.<anonymous> (FilterScreenScaffold.kt:64)"
            )
        }

        // Uses the same constants as ScaffoldBottomBarLambda; only the callback objects and the
        // two singleton slots differ.
        filterScreenScaffold(
            onTopBarBackClicked = ScaffoldPreviewAction1,
            showDivider = true,
            onTopBarActionClicked = ScaffoldPreviewAction2,
            isApplyButtonEnabled = ScaffoldPreviewFlag,
            modifier = null,
            mainContent = ComposableSingletonsFilterScreenScaffoldKt.`lambda-2`,
            scaffoldPadding = ComposableSingletonsFilterScreenScaffoldKt.`lambda-3`,
            c = composer,
            updateChanged = 1772982,
            cD = 16
        )

        if (d.J()) {
            d.R()
        }
    }
}
