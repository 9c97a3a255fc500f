/*
 * Stored as singleton field five and used by ScaffoldBottomBarLambda as mainContent. It renders
 * one filterApplyButton whose click does nothing and whose enable flag always returns true.
 */
package com.lanlania.garlador.search_mo.filter.ui

import androidx.compose.runtime.b
import androidx.compose.runtime.d
import com.microsoft.clarity.r0.g
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal object ScaffoldFooterLambda : Lambda<Unit>(arity = 3), Function3<g, b, Int, Unit> {
    override fun invoke(p1: g, p2: b, p3: Int) {
        renderScaffoldFooter(p1, p2, p3)
    }

    private fun renderScaffoldFooter(
        scope: g,
        composer: b,
        changed: Int
    ) {
        // Only when changed masked with 81 equals 16 is composer.i() consulted. The scope g is
        // never read, so unlike the Box lambdas it is not folded into the flags.
        if ((changed and 81) == 16 && composer.i()) {
            composer.K()
            return
        }

        if (d.J()) {
            d.S(
                -1847376820,
                changed,
                -1,
                "com.lanlania.garlador.search_mo.filter.ui.ComposableSingletons\$FilterScreenScaffoldKt.lambda-5.<anonymous> (FilterScreenScaffold.kt:98)"
            )
        }

        // updateChanged 54 is the same fixed constant ScaffoldPanelLambda passes.
        filterApplyButton(
            onClick = ScaffoldFooterAction,
            isEnabled = ScaffoldFooterFlag,
            c = composer,
            updateChanged = 54
        )

        if (d.J()) {
            d.R()
        }
    }
}
